/*
 * A holder with no item-specific binding; bind only tags the view with its position.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;

public class BasicViewHolder extends BaseViewHolder {
    public BasicViewHolder(View itemView) {
        super(itemView);
    }
}
