/*
 * Binds NewCardViewHolder's radio button by id and clears it in unbind; a second unbind throws
 * IllegalStateException.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class NewCardViewHolder_ViewBinding<T extends NewCardViewHolder> implements Unbinder {
    protected T target;

    public NewCardViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout lacks R.id.radioButton or that view is not a
        // RadioButton.
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.radioButton = null;

        this.target = null;
    }
}
