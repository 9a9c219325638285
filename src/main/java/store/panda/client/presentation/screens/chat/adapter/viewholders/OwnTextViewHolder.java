/*
 * Text holder without an avatar; its bind only delegates, so the parent sets the text, time/status
 * line and bubble style.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;

import store.panda.client.presentation.screens.chat.adapter.message.WebimChatMessage;

public class OwnTextViewHolder extends BaseTextViewHolder {
    public OwnTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(WebimChatMessage webimChatMessage, int position) {
        super.bind(webimChatMessage, position);
    }
}
