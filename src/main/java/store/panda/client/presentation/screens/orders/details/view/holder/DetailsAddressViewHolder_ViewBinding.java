/*
 * Binds the address holder's value text view by id from the inflated view, and releases it on
 * unbind.
 */
package store.panda.client.presentation.screens.orders.details.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DetailsAddressViewHolder_ViewBinding implements Unbinder {
    private DetailsAddressViewHolder target;

    public DetailsAddressViewHolder_ViewBinding(DetailsAddressViewHolder target, View source) {
        this.target = target;

        // This fails when the layout has no TextView with this id.
        target.textViewAddressValue = Utils.findRequiredViewAsType(source, R.id.textViewAddressValue, "field 'textViewAddressValue'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailsAddressViewHolder target = this.target;
        // A second unbind throws, because the target reference is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewAddressValue = null;
    }
}
