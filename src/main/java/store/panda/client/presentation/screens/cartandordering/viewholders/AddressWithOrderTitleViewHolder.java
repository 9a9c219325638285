/*
 * Shows one delivery address, formatted together with its phone number, in a list row and reports
 * taps on the whole row to the cart click listener. The constructor stores the listener and binds
 * the address text view, and bind must run before the row can be tapped, because the click handler
 * captures the address passed to it.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Address;
import store.panda.client.presentation.screens.cartandordering.CartClickListener;
import store.panda.client.presentation.util.UiUtils;

public class AddressWithOrderTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewAddress) TextView textViewAddress;

    private CartClickListener listener;

    public AddressWithOrderTitleViewHolder(View itemView, CartClickListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(final Address address) {
        textViewAddress.setText(UiUtils.formatAddressWithPhone(itemView.getContext(), address, false));
        // The handler is registered again on each bind and replaces the previous one, so a
        // recycled row reports the address it currently shows.
        itemView.setOnClickListener(view -> onAddressClicked(address, view));
    }

    private void onAddressClicked(Address address, View view) {
        // With a null listener, taps do nothing.
        if(listener != null) {
            listener.onAddressClick(address);
        }
    }
}
