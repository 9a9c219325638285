/*
 * Attaches the message and time TextViews of a BaseTextViewHolder by id from a root view, and
 * clears them on unbind, which may run only once.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BaseTextViewHolder_ViewBinding implements Unbinder {
    private BaseTextViewHolder target;

    public BaseTextViewHolder_ViewBinding(BaseTextViewHolder target, View source) {
        this.target = target;

        // Throws if either view is missing or is not a TextView.
        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseTextViewHolder target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textViewMessage = null;
        target.textViewTime = null;
    }
}
