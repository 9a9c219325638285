/*
 * Shows the customer info text of an AddressItem in one text view; bind casts its argument, so any
 * other item type fails with ClassCastException.
 */
package store.panda.client.presentation.screens.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.orders.track.view.items.AddressItem;

public class TrackAddressViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewCustomerInfo)
    TextView textViewCustomerInfo;

    public TrackAddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        bindAddress((AddressItem) item);
    }

    public void bindAddress(AddressItem addressItem) {
        textViewCustomerInfo.setText(addressItem.getCustomerInfo());
    }

}
