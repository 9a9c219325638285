/*
 * Attaches the avatar ImageView of a TypingViewHolder by id, throwing if it is missing or of
 * another type, and nulls it on unbind.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TypingViewHolder_ViewBinding implements Unbinder {
    private TypingViewHolder target;

    public TypingViewHolder_ViewBinding(TypingViewHolder target, View source) {
        this.target = target;

        target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        TypingViewHolder target = this.target;
        // target is cleared before the field, so a repeat call hits the exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageViewAvatar = null;
    }
}
