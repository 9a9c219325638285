/*
 * Turns an order into the ordered rows of an order details screen, using AddressFormatter to pick
 * or build the address line.
 */
package store.panda.client.domain.mapping;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.data.model.Address;
import store.panda.client.data.model.DeliveryOption;
import store.panda.client.data.model.OrderDetails;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsAddressItem;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsItem;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsOrderItem;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsTrackNumberItem;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsTypeItem;

public class OrderDetailsBuilder {

    private final AddressFormatter addressFormatter;

    public OrderDetailsBuilder(AddressFormatter addressFormatter) {
        this.addressFormatter = addressFormatter;
    }

    /**
     * Rows come in a fixed order: the order row always, then tracking number, address and delivery
     * type, each only when its text is non-empty. orderDetails must be non-null.
     */
    public List<DetailsItem> buildItems(OrderDetails orderDetails) {
        List<DetailsItem> result = new ArrayList<>();
        result.add(new DetailsOrderItem(orderDetails));

        String trackingNumber = orderDetails.getTrackingNumber();
        if (!TextUtils.isEmpty(trackingNumber)) {
            result.add(new DetailsTrackNumberItem(trackingNumber));
        }

        Address address = orderDetails.getAddress();
        // A missing Address passes null here, so the formatter falls back to the raw address
        // fields.
        String addressStr = addressFormatter.formatAddress(orderDetails.getRawAddress(), address != null ? address.getFullAddress() : null);
        if (!TextUtils.isEmpty(addressStr)) {
            result.add(new DetailsAddressItem(addressStr));
        }

        DeliveryOption deliveryOption = orderDetails.getDeliveryInfo();
        String deliveryType = null;
        if (deliveryOption != null) {
            deliveryType = deliveryOption.getTitle();
        }
        // A non-empty title implies delivery info was present; the row pairs that title with the
        // delivery price.
        if (!TextUtils.isEmpty(deliveryType)) {
            result.add(new DetailsTypeItem(deliveryType, orderDetails.getDeliveryInfo().getPrice()));
        }

        return result;
    }
}
