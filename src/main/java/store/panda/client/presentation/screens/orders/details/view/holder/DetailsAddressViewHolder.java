/*
 * Shows one address entry: ButterKnife binds the value text view at construction, and each bind
 * copies the item's address string into it.
 */
package store.panda.client.presentation.screens.orders.details.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsAddressItem;

public class DetailsAddressViewHolder extends BaseViewHolder<DetailsAddressItem> {

    @BindView(R.id.textViewAddressValue)
    TextView textViewAddressValue;

    public DetailsAddressViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(DetailsAddressItem data) {
        // This runs on every bind, so a recycled holder always shows the current item's address.
        textViewAddressValue.setText(data.getAddress());
    }
}
