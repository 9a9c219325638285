/*
 * Shows one country row, with the warehouse name as the title and a radio button checked from the
 * item's selected flag. Clicking the row container sends the listener, shared through
 * CountryAdapter, a Selection built from that warehouse's id and its first shipment's id.
 */
package store.panda.client.presentation.screens.delivery.adapter.country;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.delivery.adapter.delivery.DeliveryAdapter;

public class CountryItemViewHolder extends ItemViewHolder {

    private final DeliveryAdapter.CountrySelectListener listener;

    @BindView(R.id.radioButton)
    RadioButton radioButton;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.viewContainer)
    View viewContainer;

    public CountryItemViewHolder(View itemView, DeliveryAdapter.CountrySelectListener listener) {
        super(itemView);

        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        // Any item other than a CountryItem makes this cast throw ClassCastException.
        bindItem((CountryItem) item);
    }

    public void bindItem(CountryItem item) {

        textViewTitle.setText(item.getWarehouse().getWarehouseName());
        radioButton.setChecked(item.isSelected());

        // Only the first shipment is used, so the warehouse needs at least one shipment for this
        // line to succeed.
        String batchId = item.getWarehouse().getShipments().get(0).getId();
        String warehouseId = item.getWarehouse().getWarehouseId();

        DeliveryAdapter.Selection selection = new DeliveryAdapter.Selection(batchId, warehouseId);

        // Each bind replaces the old click listener, so a recycled holder reports the item it now
        // shows, with the Selection captured at bind time.
        viewContainer.setOnClickListener(v -> onItemClicked(selection, v));
    }

    private void onItemClicked(DeliveryAdapter.Selection selection, View view) {
        listener.onSelected(selection);
    }
}
