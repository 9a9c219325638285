package store.panda.client.domain.analytics.events;

import store.panda.client.data.model.Price;
import store.panda.client.data.model.Product2;
import store.panda.client.domain.analytics.common.Parameter;

public class PriceParams {
    public static Parameter priceParameter(Product2 product) {
        // Prefers a positive discount price. For example, discount 0 and min 500 reports 500. The
        // min price must then be non-null.
        Price price = product.getMinDiscountPrice() != null && product.getMinDiscountPrice().getPrice() > 0 ? product.getMinDiscountPrice() : product.getMinPrice();
        return new Parameter(product.isProductForPoints() ? "point" : "money",
                String.valueOf(price.getPrice()));
    }
}
