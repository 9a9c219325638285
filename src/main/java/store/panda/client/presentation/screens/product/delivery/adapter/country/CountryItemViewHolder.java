/*
 * Renders one warehouse row in the country list: its name, a radio button that mirrors the item's
 * selected flag, and a clickable container that reports a selection to the listener passed in by
 * the parent. The selection pairs the warehouse id with the id of that warehouse's first shipment.
 */
package store.panda.client.presentation.screens.product.delivery.adapter.country;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.product.delivery.adapter.delivery.DeliveryAdapter;

public class CountryItemViewHolder extends BaseViewHolder {

    @BindView(R.id.radioButton) RadioButton radioButton;
    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.viewContainer) View viewContainer;

    /**
     * Supplied by the constructor and called on every row tap.
     */
    final DeliveryAdapter.CountrySelectionListener listener;

    @Override
    public void bind(Object item) {
        bindItem((CountryItem) item);
    }

    public CountryItemViewHolder(View itemView, DeliveryAdapter.CountrySelectionListener listener) {
        super(itemView);

        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bindItem(CountryItem item) {
        textViewTitle.setText(item.getWarehouse().getWarehouseName());
        radioButton.setChecked(item.isSelected());
        // Choosing a country means choosing that warehouse's first shipment, so the shipments list
        // must hold at least one entry; on an empty list get(0) throws.
        String selectionTag = item.getWarehouse().getShipments().get(0).getId();
        DeliveryAdapter.DeliverySelection selection = new DeliveryAdapter.DeliverySelection(selectionTag, item.getWarehouse().getWarehouseId());
        // The click listener is rebuilt on every bind, so a recycled holder reports the item it
        // shows now and not one it showed earlier.
        viewContainer.setOnClickListener(view -> listener.onCountrySelected(selection));
    }
}
