package store.panda.client.domain.mapping;

import store.panda.client.data.model.OrderProduct;
import store.panda.client.presentation.screens.orders.details.model.OrderProductReview;

public class OrderItemMapper {

    /**
     * weight is rounded to the nearest whole quantity, e.g. 2.4 gives 2 and 2.5 gives 3;
     * orderProduct must be non-null.
     */
    public static OrderProductReview toOrderItem(OrderProduct orderProduct, float weight) {
        OrderProductReview reviewEntity = new OrderProductReview.Builder()
                .setQuantity(Math.round(weight))
                .setProductId(orderProduct.getProductId())
                .setProductTitle(orderProduct.getProductTitle())
                .setProductImage(orderProduct.getProductImage())
                .setProductTotalPrice(orderProduct.getProductTotalPrice())
                .setOrderId(orderProduct.getOrderId())
                .build();
        return reviewEntity;
    }
}
