/*
 * Renders one delivery option row: the shipment's title, a formatted delivery date, a formatted
 * price, and a radio button that mirrors the item's selected flag. Tapping the row sends the
 * shipment id, together with the warehouse id stored on the item, to the variant listener handed
 * in by the parent.
 */
package store.panda.client.presentation.screens.product.delivery.adapter.variant;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Shipment;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.util.DeliveryDateFormatter;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.screens.product.delivery.adapter.delivery.DeliveryAdapter;

public class VariantItemViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.textViewDate) TextView textViewDate;
    @BindView(R.id.textViewPrice) TextView textViewPrice;
    @BindView(R.id.radioButton) RadioButton radioButton;
    @BindView(R.id.viewContainer) View viewContainer;

    final DeliveryAdapter.VariantSelectionListener listener;

    @Override
    public void bind(Object item) {
        bindItem((VariantItem) item);
    }

    public VariantItemViewHolder(View itemView, DeliveryAdapter.VariantSelectionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bindItem(VariantItem item) {
        // Both formatters below take a Context, so one is read from a bound view.
        Context context = textViewTitle.getContext();
        Shipment shipment = item.getShipment();
        textViewTitle.setText(shipment.getTitle());
        textViewDate.setText(DeliveryDateFormatter.format(context, shipment));
        textViewPrice.setText(PriceFormatter.format(shipment.getPrice(), context));
        radioButton.setChecked(item.isSelected());
        // Built from the current item on each bind, so a recycled row reports its present shipment
        // and warehouse rather than those of an earlier position.
        DeliveryAdapter.DeliverySelection selection = new DeliveryAdapter.DeliverySelection(item.getShipment().getId(), item.getWarehouseId());
        viewContainer.setOnClickListener(v -> listener.onVariantSelected(selection));
    }
}
