/*
 * Renders the delivery row of the product screen: a header button with a fixed icon and title, and
 * a subtitle that describes one delivery option taken from the entity's warehouse stock. The
 * option is matched by the selected id, falls back to the first shipment, and is shown either as
 * free delivery with a day range or as title, formatted price and day range. A click hands the
 * stock and the selected id back to the listener.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.DeliveryOption;
import store.panda.client.data.model.WarehouseStock;
import store.panda.client.presentation.screens.product.product.adapter.ProductDeliveryButtonsEntity;
import store.panda.client.presentation.screens.product.product.adapter.ProductVariantView;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;
import store.panda.client.presentation.util.PriceFormatter;

public class ProductDeliveryButtonsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.buttonHeader)
    ProductHeaderButton buttonDelivery;


    /**
     * Receives the click callback. It is set once in the constructor and shared by every entity
     * this holder is bound to.
     */
    private final ProductVariantView listener;

    public ProductDeliveryButtonsViewHolder(final View itemView, ProductVariantView listener) {
        super(itemView);
        // Fills the annotated view fields from itemView. It must run before bind(), which
        // dereferences buttonDelivery.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bind(ProductDeliveryButtonsEntity productDeliveryButtonsEntity) {
        final Context context = itemView.getContext();
        buttonDelivery.setIcon(R.drawable.ic_delivery);
        // The lambda captures this bind's entity. Rebinding a recycled holder replaces the
        // listener, so a click always reports the entity currently shown.
        buttonDelivery.setOnClickListener(view -> onDeliveryButtonClick(productDeliveryButtonsEntity, view));
        buttonDelivery.setTitle(context.getString(R.string.product_delivery));
        // Stays empty when the stock is null or has no shipments. Setting it on every bind clears
        // text left over from a previous row.
        String inventoryDescription = "";
        WarehouseStock warehouseStock = productDeliveryButtonsEntity.getInventoryGroup();
        if (warehouseStock != null) {
            DeliveryOption deliveryOption = null;
            for (DeliveryOption shipment : warehouseStock.getShipments()) {
                // When the selected id is null, equals() never matches, so the fallback below
                // picks the first shipment.
                if (shipment.getId().equals(productDeliveryButtonsEntity.getSelectedDeliveryInfoId())) {
                    deliveryOption = shipment;
                    break;
                };
            }
            // Without a match the first shipment is described. With an empty shipment list nothing
            // is, and the subtitle stays empty.
            if (deliveryOption == null && !warehouseStock.getShipments().isEmpty()) {
                deliveryOption = warehouseStock.getShipments().get(0);
            }
            if (deliveryOption != null) {
                // The maximum picks the plural form, and both bounds fill the text. For example,
                // min 10 and max 20 use the form for 20 with 10 and 20 as arguments.
                String deliveryDays = context.getResources()
                        .getQuantityString(R.plurals.delivery_max_min_days,
                                           deliveryOption.getDaysCountMax(),
                                           deliveryOption.getDaysCountMin(),
                                           deliveryOption.getDaysCountMax());
                // Any price below the smallest positive normal float, including 0 and negatives,
                // counts as free. For example, 0.0 gives the free-delivery text, while 1.5 gives
                // "title, price, days".
                if (deliveryOption.getPrice().getPrice() < Float.MIN_NORMAL) {
                    inventoryDescription = context.getString(R.string.product_free_delivery, deliveryDays);
                } else {
                    inventoryDescription = deliveryOption.getTitle() + ", " +
                            PriceFormatter.formatPrice(deliveryOption.getPrice(), itemView.getContext()) + ", " +
                            deliveryDays;
                }
            }
        }
        buttonDelivery.setSubtitle(inventoryDescription);
    }

    private void onDeliveryButtonClick(ProductDeliveryButtonsEntity productDeliveryButtonsEntity,
                                       View view) {
        // Passes the whole stock group and the raw selected id, not the option resolved in bind().
        // The listener gets the id even when the fallback shipment was displayed.
        listener.showDeliveryInfo(productDeliveryButtonsEntity.getInventoryGroup(),
                               productDeliveryButtonsEntity.getSelectedDeliveryInfoId());
    }

}
