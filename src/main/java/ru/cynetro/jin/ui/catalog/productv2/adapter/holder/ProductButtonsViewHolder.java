/*
 * Fills a row of two header buttons, description and delivery, and sends their clicks to the
 * product screen's listener. bindItem sets fixed titles and icons, then builds the delivery
 * subtitle from the item's delivery info. The subtitle is the warehouse line followed, on a new
 * line, by the chosen shipment's price and date. The delivery click passes the same delivery and
 * shipment id that the subtitle was built from.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Iterator;

import ru.cynetro.jin.data.model.DeliveryInfo;
import ru.cynetro.jin.data.model.ShipmentOption;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.productv2.ProductHeaderButton;
import ru.cynetro.jin.ui.catalog.productv2.adapter.ProductAdapter;
import ru.cynetro.jin.ui.catalog.productv2.adapter.item.ProductButtonsItem;
import ru.cynetro.jin.util.DateFormatter;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class ProductButtonsViewHolder extends BaseViewHolder {

    @BindView(R.id.buttonDescription)
    ProductHeaderButton buttonDescription;
    @BindView(R.id.buttonDelivery)
    ProductHeaderButton buttonDelivery;

    final ProductAdapter.ProductInfoClickListener clickListener;

    public ProductButtonsViewHolder(View itemView, ProductAdapter.ProductInfoClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(Object o) {
        bindItem((ProductButtonsItem) o);
    }

    public void bindItem(ProductButtonsItem item) {
        Context context = itemView.getContext();

        buttonDescription.setTitle(context.getString(R.string.product_description));
        buttonDelivery.setTitle(context.getString(R.string.product_delivery));
        buttonDescription.setIcon(R.drawable.ic_description);
        buttonDelivery.setIcon(R.drawable.ic_delivery_and_garant);

        buttonDescription.setOnClickListener(v -> clickListener.onDescriptionClick());
        // The lambda captures item, so the click reports the delivery that was shown at bind time.
        // Each bind replaces the listener.
        buttonDelivery.setOnClickListener(v -> clickListener.onDeliveryClick(item.getDelivery(), item.getShipmentId()));

        showDeliveryInfo(item.getDelivery(), item.getShipmentId());
    }

    /**
     * The subtitle is cleared first, so if delivery is null or has no shipments it stays empty.
     */
    private void showDeliveryInfo(DeliveryInfo delivery, String shipmentId) {
        buttonDelivery.setSubtitle(null);
        if (delivery != null) {
            StringBuilder sb = new StringBuilder();
            // The warehouse line is built first but reaches the button only if a shipment is found
            // below.
            sb.append(itemView.getContext().getString(R.string.product_delivery_from, delivery.getWarehouseName()));

            // Prefer the shipment with the given id, otherwise fall back to the first one
            ShipmentOption shipment = null;
            Iterator<ShipmentOption> iterator = delivery.getShipments().iterator();
            while (iterator.hasNext()) {
                shipment = iterator.next();
                // equals against a null shipmentId is false, so a null id matches nothing and the
                // first-shipment fallback is used.
                if (shipment.getId().equals(shipmentId)) {
                    break;
                } else {
                    // Resetting inside the loop makes a search with no match end with null rather
                    // than with the last shipment.
                    shipment = null;
                }
            }

            if (shipment == null && !delivery.getShipments().isEmpty()) {
                shipment = delivery.getShipments().get(0);
            }
            if (shipment != null) {
                sb.append('\n');
                // The result looks like "<warehouse line>\n<price> <date>", with one space between
                // price and date.
                sb.append(PriceFormatter.format(shipment.getPrice(), itemView.getContext())).append(' ');
                sb.append(DateFormatter.format(itemView.getContext(), shipment));
                buttonDelivery.setSubtitle(sb.toString());
            }
        }
    }

}
