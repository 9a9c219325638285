/*
 * Shows the customer information of an address row: bind casts the item to AddressItem, and
 * bindAddress puts its text into the single view ButterKnife binds in the constructor.
 */
package ru.cynetro.jin.ui.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.orders.track.view.items.AddressItem;

import store.panda.client.R;

public class TrackAddressViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewCustomerInfo)
    TextView textViewCustomerInfo;

    @Override
    public void bind(final Object item) {
        // The cast throws ClassCastException if any other item type is passed to this holder.
        bindAddress((AddressItem) item);
    }

    public TrackAddressViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindAddress(final AddressItem item) {
        textViewCustomerInfo.setText(item.getCustomerInfo());
    }
}
