/*
 * Reports product-page visits and product shares. trackProductTransition first sends the bare
 * transition event. It then sends the same event again with a list built from the product, the
 * optional event markers and the price parameter from PriceParams. trackShare sends one marker
 * list under two share events, then sends the share event once more without parameters.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.Price
import store.panda.client.data.model.Product
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.domain.analytics.events.PriceParams.priceParameter

class ProductAnalyticsManager {

    fun trackProductTransition(product: Product, markers: EventAttributes?, isPandaPointsEnabled: Boolean) {
        Analytics.trackEvent(AnalyticsEvent.TRANSITION_TO_PRODUCT)
        val params: MutableList<Parameter> = ArrayList()
        params.add(Parameter("product_id", product.id))
        params.add(Parameter("sold_out", product.isSoldOut.toString()))
        params.add(Parameter("productVariantId", product.defaultProductVariantId))
        params.add(Parameter("merchant", product.shop.id))
        params.add(Parameter("currency", product.currency))
        // Discount points take precedence over regular points. The "point" parameter is added only
        // when points are enabled and at least one of the two is non-null.
        var minPandaPoints: Price? = product.minDiscountPoints
        if (minPandaPoints == null) minPandaPoints = product.minPoints
        if (isPandaPointsEnabled && minPandaPoints != null) {
            params.add(Parameter("point", minPandaPoints.price.toString()))
        }
        // Marker fields go out under different keys: screen as qid, action as source_product_id,
        // type as position, and so on. The product rating is sent only when markers are present.
        markers?.let { eventMarkers ->
            params.add(Parameter("qid", eventMarkers.screen))
            params.add(Parameter("qpId", eventMarkers.category))
            params.add(Parameter("source", eventMarkers.source))
            params.add(Parameter("source_product_id", eventMarkers.action))
            params.add(Parameter("insertion_id", eventMarkers.label))
            params.add(Parameter("merchant_id", eventMarkers.referrer))
            params.add(Parameter("promo_id", eventMarkers.page))
            params.add(Parameter("position", eventMarkers.type))
            params.add(Parameter("rating", product.rating.toString()))
            // category_id is sent only when the marker source is exactly "category".
            if ("category" == eventMarkers.source) {
                params.add(Parameter("category_id", eventMarkers.id))
            }
            if (product.raitingOfDescription != null) {
                // Each rating is converted with toFloat so it is written as a Float string, and
                // each is skipped when null.
                val descriptionRating = java.lang.Float.toString(product.raitingOfDescription.toFloat())
                params.add(Parameter("rating_description", descriptionRating))
            }
            if (product.raitingOfDelivery != null) {
                val deliveryRating = java.lang.Float.toString(product.raitingOfDelivery.toFloat())
                params.add(Parameter("rating_delivery_speed", deliveryRating))
            }
        }
        // The price parameter is always appended last, after any marker parameters.
        params.add(priceParameter(product))
        Analytics.trackEventWithParams(AnalyticsEvent.TRANSITION_TO_PRODUCT, params)
    }

    fun trackShare(markers: EventAttributes?) {
        val shareParams: MutableList<Parameter> = ArrayList()
        markers?.let { eventMarkers ->
            shareParams.add(Parameter("qid", eventMarkers.screen))
        }
        // With null markers the list is empty. ACTION_SHARE goes out twice per call: once with the
        // list and once with no parameters.
        Analytics.trackEventWithParams(AnalyticsEvent.ACTION_SHARE, shareParams)
        Analytics.trackEventWithParams(AnalyticsEvent.ACTION_SHARE_PRODUCT, shareParams)
        Analytics.trackEvent(AnalyticsEvent.ACTION_SHARE)
    }
}
