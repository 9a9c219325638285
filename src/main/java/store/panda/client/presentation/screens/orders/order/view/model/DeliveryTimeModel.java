/*
 * Wraps one DeliveryOption for a delivery-time row; DeliveryTimeViewHolder hides its text when the
 * option is null.
 */
package store.panda.client.presentation.screens.orders.order.view.model;

import store.panda.client.data.model.DeliveryOption;

public class DeliveryTimeModel {

    private final DeliveryOption delivery;

    public DeliveryTimeModel(DeliveryOption delivery) {
        this.delivery = delivery;
    }

    public DeliveryOption getDelivery() {
        return delivery;
    }
}
