/*
 * Binds the avatar view on top of the parent binding's four views, and clears it on unbind.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import store.panda.client.R;

public class ForeignAttachViewHolder_ViewBinding extends BaseAttachViewHolder_ViewBinding {
    private ForeignAttachViewHolder target;

    public ForeignAttachViewHolder_ViewBinding(ForeignAttachViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // The super constructor has already bound the parent's views; this adds the avatar, which
        // must exist as an ImageView.
        target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        ForeignAttachViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageViewAvatar = null;
        // Clears its own field before delegating; each level keeps its own target, so each level's
        // double-unbind check runs separately.
        super.unbind();
    }
}
