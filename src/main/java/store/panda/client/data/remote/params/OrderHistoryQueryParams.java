/*
 * Builds the query map for an order history request from an optional limit, offset and history
 * type, each set by a chained setter. Build sends only the values that are non-null.
 */
package store.panda.client.data.remote.params;

import java.util.HashMap;
import java.util.Map;

import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType;

public class OrderHistoryQueryParams extends QueryParams {

    private Integer limitValue;
    private Integer offsetValue;
    private OrderHistoryType orderHistoryType;

    /**
     * The type's value is sent under the "status" key, and passing null removes that key.
     */
    public OrderHistoryQueryParams status(OrderHistoryType id) {
        orderHistoryType = id;
        return this;
    }

    public OrderHistoryQueryParams limit(Integer limit) {
        limitValue = limit;
        return this;
    }

    public OrderHistoryQueryParams offset(Integer offset) {
        offsetValue = offset;
        return this;
    }

    @Override
    public Map<String, String> build() {
        Map<String, String> params = new HashMap<>();

        if (limitValue != null) {
            params.put("limit", String.valueOf(limitValue));
        }

        if (offsetValue != null) {
            params.put("offset", String.valueOf(offsetValue));
        }

        if (orderHistoryType != null) {
            // The map receives the enum's getValue() string.
            params.put("status", orderHistoryType.getValue());
        }
        return params;
    }
}
