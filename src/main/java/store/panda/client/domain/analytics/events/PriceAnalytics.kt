/*
 * Derives the price values that analytics events report from product summaries. A positive minimum
 * discount price is preferred over the minimum price. A point price is replaced with a zero price
 * in the cached user's currency, or in the default currency when no user is cached.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.Price
import store.panda.client.data.model.ProductSummary
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.interactor.ProfileRepository

class PriceAnalytics(private val userProvider: ProfileRepository) {
    fun priceParameter(product: ProductSummary) =
        AnalyticsParameter(
            if (product.isProductForPoints) "point" else "money",
            getEffectivePrice(product).price.toString())


    // A discount price is used only when it is positive
    fun getEffectivePrice(product: ProductSummary): Price {
        // Float.MIN_VALUE is the smallest positive float, so a zero or negative discount falls
        // back to minPrice.
        val discountPrice = product.minDiscountPrice?.takeIf { price ->
            price.price >= Float.MIN_VALUE
        }
        return discountPrice ?: product.minPrice
    }

    fun withDefaultCurrency(price: Price, defaultCurrency: String = "RUB"): Price {
        val pricePoint = price.takeIf { it.currency != "POINT" }
        return pricePoint ?: Price(0f, userProvider.getCachedUser()?.currency ?: defaultCurrency)
    }
}
