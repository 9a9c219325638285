/*
 * Reports a product view as two events under TRANSITION_TO_PRODUCT, a full event with parameters
 * built by AppsFlyerAnalytics and a flat list through Analytics.trackList, and reports a share as
 * three calls. The list always holds the product, stock, variant, shop, price and currency; marker
 * fields, ratings and the category id appear only when markers are given, and a points value only
 * when requested and available.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.Product
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsMarkers
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.analytics.common.CustomParams

class ProductViewAnalytics(
    private val appsFlyerManager: AppsFlyerAnalytics,
    private val priceHelper: PriceAnalytics
) {

    fun trackProductView(product: Product, markers: AnalyticsMarkers?, withPoints: Boolean) {
        val appsFlyerParams = appsFlyerManager.buildProductParams(product)
        Analytics.trackFull(AnalyticsAction.TRANSITION_TO_PRODUCT, CustomParams(appsFlyerParams))

        val list = mutableListOf<AnalyticsParameter>()
        list.add(AnalyticsParameter("product_id", product.id))
        list.add(AnalyticsParameter("sold_out", product.isSoldOut.toString()))
        list.add(AnalyticsParameter("productVariantId", product.defaultProductVariantId))
        list.add(AnalyticsParameter("merchant", product.shop.id))
        list.add(AnalyticsParameter("currency", product.currency))

        // The discount points minimum takes priority and the plain minimum is used only when it is
        // null; the points entry needs both this value and withPoints.
        val minPoints = product.minDiscountPoints ?: product.minPoints
        if (withPoints && minPoints != null) {
            list.add(AnalyticsParameter("point", minPoints.price.toString()))
        }

        markers?.let {
            list.add(AnalyticsParameter("qid", markers.qid))
            list.add(AnalyticsParameter("qpId", markers.tag))
            list.add(AnalyticsParameter("source", markers.source))
            list.add(AnalyticsParameter("source_product_id", markers.section))
            list.add(AnalyticsParameter("insertion_id", markers.label))
            list.add(AnalyticsParameter("merchant_id", markers.extra))
            list.add(AnalyticsParameter("promo_id", markers.extraInfo))
            list.add(AnalyticsParameter("position", markers.filter))
            list.add(AnalyticsParameter("rating", product.rating.toString()))

            // The category id is added only for views whose marker source equals "category".
            if ("category" == markers.source) {
                list.add(AnalyticsParameter("category_id", markers.categoryId))
            }

            // Ratings are turned into Float before text, so a whole value of 4 is sent as "4.0",
            // and a missing rating adds no entry.
            product.raitingOfDescription?.let { rating ->
                list.add(AnalyticsParameter("rating_description", rating.toFloat().toString()))
            }

            product.raitingOfDelivery?.let { rating ->
                list.add(AnalyticsParameter("rating_delivery_speed", rating.toFloat().toString()))
            }
        }

        // The price entry comes from PriceAnalytics and is added whether or not markers exist.
        list.add(priceHelper.priceParameter(product))
        list.add(AnalyticsParameter("currency", product.currency))

        Analytics.trackList(AnalyticsAction.TRANSITION_TO_PRODUCT, list)
    }

    fun trackShare(markers: AnalyticsMarkers?) {
        val list = mutableListOf<AnalyticsParameter>()
        // Without markers the list is empty, yet all three share calls still go out.
        markers?.let { list.add(AnalyticsParameter("qid", it.qid)) }
        Analytics.trackList(AnalyticsAction.ACTION_SHARE, list)
        Analytics.trackList(AnalyticsAction.ACTION_SHARE_PRODUCT, list)
        Analytics.trackAction(AnalyticsAction.ACTION_SHARE)
    }
}
