/*
 * Binds the name text, address text and radio button of an address list row to its view holder
 * fields. unbind() nulls them, and may run only once per binding.
 */
package store.panda.client.presentation.screens.addresses.changeaddress.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class AddressViewHolder_ViewBinding implements Unbinder {
    private AddressViewHolder target;

    /**
     * All three views are looked up inside the row's own view, so the ids must exist in the row
     * layout.
     */
    public AddressViewHolder_ViewBinding(AddressViewHolder target, View view) {
        this.target = target;
        target.textViewName = Utils.findRequiredViewAsType(view, R.id.textViewName, "field 'textViewName'", TextView.class);
        target.textViewAddress = Utils.findRequiredViewAsType(view, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
        target.radioButton = Utils.findRequiredViewAsType(view, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        AddressViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, another unbind() throws IllegalStateException.
        this.target = null;
        target.textViewName = null;
        target.textViewAddress = null;
        target.radioButton = null;
    }
}
