/*
 * Binds the avatar ImageView on top of the parent's message and time views, and clears it on
 * unbind.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import store.panda.client.R;

public class ForeingTextMessageViewHolder_ViewBinding extends BaseTextViewHolder_ViewBinding {
    private ForeingTextMessageViewHolder target;

    public ForeingTextMessageViewHolder_ViewBinding(ForeingTextMessageViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        ForeingTextMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageViewAvatar = null;
        // The avatar is cleared first, then the parent clears its own fields and runs its own
        // double-unbind check.
        super.unbind();
    }
}
