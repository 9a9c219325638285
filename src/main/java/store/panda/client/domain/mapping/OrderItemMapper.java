/*
 * Builds a review entity for one ordered product, copying its id, title, image, total price and
 * order id and setting the rounded rating.
 */
package store.panda.client.domain.mapping;

import store.panda.client.data.model.OrderProduct;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;

public class OrderItemMapper {

    /**
     * rating is rounded to the nearest whole star, e.g. 2.4 gives 2 and 2.5 gives 3;
     * orderProduct must be non-null.
     */
    public static ReviewEntity toOrderItem(OrderProduct orderProduct, float rating) {
        // Each call uses a new builder and returns a fresh entity. The product fields are passed
        // on without checks.
        return new ReviewEntity.ReviewEntityBuilder()
                .setRating(Math.round(rating))
                .setProductId(orderProduct.getProductId())
                .setProductTitle(orderProduct.getProductTitle())
                .setProductImage(orderProduct.getProductImage())
                .setProductTotalPrice(orderProduct.getProductTotalPrice())
                .setOrderId(orderProduct.getOrderId())
                .build();
    }
}
