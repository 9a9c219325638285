package store.panda.client.domain.mapping;

import store.panda.client.data.model.OrderProduct;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;

public class OrderItemMapper {

    /**
     * weight is rounded to the nearest whole quantity, e.g. 2.4 gives 2 and 2.5 gives 3;
     * orderProduct must be non-null.
     */
    public static ReviewEntity toOrderItem(OrderProduct orderProduct, float weight) {
        return new ReviewEntity.ReviewEntityBuilder()
                .setQuantity(Math.round(weight))
                .setProductId(orderProduct.getProductId())
                .setProductTitle(orderProduct.getProductTitle())
                .setProductImage(orderProduct.getProductImage())
                .setProductTotalPrice(orderProduct.getProductTotalPrice())
                .setOrderId(orderProduct.getOrderId())
                .build();
    }
}
