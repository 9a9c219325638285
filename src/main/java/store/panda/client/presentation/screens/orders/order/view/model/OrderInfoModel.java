/*
 * Immutable row data that bundles an order's Purchase with a date, a target screen string and an
 * address id. All four are set at construction and the getters return them unchanged. No argument
 * is checked, so any of them may be null.
 */
package store.panda.client.presentation.screens.orders.order.view.model;

import java.util.Date;

import store.panda.client.data.model.Purchase;

public class OrderInfoModel {

    private final Date date;
    private final Purchase order;
    private final String targetScreen;
    private final String addressId;

    public OrderInfoModel(Date date, Purchase order, String targetScreen, String addressId) {
        this.date = date;
        this.order = order;
        this.targetScreen = targetScreen;
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }

    public Date getDate() {
        return date;
    }

    public Purchase getOrder() {
        return order;
    }

    public String getTargetScreen() {
        return targetScreen;
    }
}
