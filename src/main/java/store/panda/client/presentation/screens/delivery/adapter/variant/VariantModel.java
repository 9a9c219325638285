package store.panda.client.presentation.screens.delivery.adapter.variant;

import store.panda.client.data.model.DeliveryOption;

/**
 * Pairs a delivery option with its warehouse id and a chosen flag. All values are fixed once
 * built.
 */
public class VariantModel {
    private final DeliveryOption variant;
    private final boolean selected;
    private final String warehouseId;

    /**
     * The arguments come as warehouse id, then selected, which is not the field order.
     */
    public VariantModel(DeliveryOption variant, String warehouseId, boolean selected) {
        this.variant = variant;
        this.selected = selected;
        this.warehouseId = warehouseId;
    }

    public DeliveryOption getDeliveryInfo() {
        return variant;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getWarehouseId() {
        return warehouseId;
    }
}
