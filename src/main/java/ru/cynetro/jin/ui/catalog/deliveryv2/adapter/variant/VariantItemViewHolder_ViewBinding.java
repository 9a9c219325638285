/*
 * Assigns the row's five view fields by looking up their ids inside the item view, and sets them
 * all back to null on unbind. ButterKnife.bind creates this object, and the returned Unbinder
 * releases the view references.
 */
package ru.cynetro.jin.ui.catalog.deliveryv2.adapter.variant;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class VariantItemViewHolder_ViewBinding<T extends VariantItemViewHolder> implements Unbinder {

    protected T target;

    public VariantItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
        // viewContainer is only used for clicks, so it is looked up as a plain View with no type
        // check.
        target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second call to unbind fails here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.textViewTitle = null;
        target.textViewDate = null;
        target.textViewPrice = null;
        target.radioButton = null;
        target.viewContainer = null;

        this.target = null;
    }
}
