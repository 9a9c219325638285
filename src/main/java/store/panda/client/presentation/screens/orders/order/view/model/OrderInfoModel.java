package store.panda.client.presentation.screens.orders.order.view.model;

import java.util.Date;

import store.panda.client.data.model.Purchase;

/**
 * Immutable order header data. Nothing here checks for null, so callers of the getters must handle
 * null values.
 */
public class OrderInfoModel {

    private final Date date;
    private final Purchase order;
    private final String number;
    private final String description;

    public OrderInfoModel(Date date, Purchase order, String number, String description) {
        this.date = date;
        this.order = order;
        this.number = number;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Date getDate() {
        return date;
    }

    public Purchase getOrder() {
        return order;
    }

    public String getNumber() {
        return number;
    }
}
