/*
 * Binds an address row's name and address text views from the inflated item view into an
 * AddressViewHolder, and clears them on unbind. A missing id or a wrong type throws when the
 * holder is built, and a second unbind throws.
 */
package store.panda.client.presentation.screens.addresses.addresslist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AddressesAdapter$AddressViewHolder_ViewBinding implements Unbinder {
    private AddressesAdapter.AddressViewHolder target;

    public AddressesAdapter$AddressViewHolder_ViewBinding(AddressesAdapter.AddressViewHolder target, View source) {
        this.target = target;

        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
        target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        AddressesAdapter.AddressViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewName = null;
        target.textViewAddress = null;
    }
}
