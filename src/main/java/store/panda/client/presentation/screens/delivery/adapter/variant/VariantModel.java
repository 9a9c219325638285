package store.panda.client.presentation.screens.delivery.adapter.variant;

import store.panda.client.data.model.DeliveryOption;

/**
 * Pairs a delivery option with its display date and a chosen flag. All values are fixed once
 * built.
 */
public class VariantModel {
    private final DeliveryOption variant;
    private final boolean selected;
    private final String date;

    /**
     * The arguments come as date, then selected, which is not the field order.
     */
    public VariantModel(DeliveryOption variant, String date, boolean selected) {
        this.variant = variant;
        this.selected = selected;
        this.date = date;
    }

    public DeliveryOption getDeliveryInfo() {
        return variant;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getDate() {
        return date;
    }
}
