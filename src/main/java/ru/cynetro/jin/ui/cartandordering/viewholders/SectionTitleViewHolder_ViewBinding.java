/*
 * Binds the section title TextView by id for SectionTitleViewHolder and clears it in unbind.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class SectionTitleViewHolder_ViewBinding<T extends SectionTitleViewHolder> implements Unbinder {
    protected T target;

    public SectionTitleViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException if R.id.textViewTitle is missing or is not a TextView.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    }

    @Override public void unbind() {
        // A second unbind finds target null and throws instead of clearing the field again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewTitle = null;

        this.target = null;
    }
}
