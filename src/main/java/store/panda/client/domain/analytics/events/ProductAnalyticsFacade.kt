/*
 * Gives the product screen one entry point for its analytics. Some calls go to the discount,
 * product-view and cart trackers it is built with, and others go straight to the static Analytics
 * tracker. Events are built from product ids, the chosen variant, inventory data and the source
 * and qid markers. Depending on the method, a missing value is either sent as a null-valued
 * parameter or left out. It also packages play and close video-review events for VideoPlayerParams
 * to carry.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.Price
import store.panda.client.data.model.Product
import store.panda.client.data.model.UserDiscount
import store.panda.client.data.remote.request.ChangeCartParams as CartBody
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsEvent
import store.panda.client.domain.analytics.common.AnalyticsMarkers
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.presentation.product.ProductScreenModel
import store.panda.client.presentation.product.ProductStateModel
import store.panda.client.presentation.screens.help.videoplayer.VideoPlayerParams

class ProductAnalyticsFacade(
    private val discountManager: DiscountAnalytics,
    private val productManager: ProductViewAnalytics,
    private val cartManager: CartAnalytics
) {
    //products screens
    fun trackProductView(product: Product, markers: AnalyticsMarkers?) =
        productManager.trackProductView(product, markers, product.minDiscountPoints != null || product.minPoints != null)

    fun trackCartChange(changeCartParams: CartBody, markers: AnalyticsMarkers?, price: Price) =
        cartManager.trackAddToCart(changeCartParams, markers, price)

    fun trackMarkers(markers: AnalyticsMarkers?) =
        productManager.trackShare(markers)

    fun trackDiscountShown(userDiscount: UserDiscount, productId: String) =
        discountManager.trackDiscountBarShown(userDiscount, productId, "product")

    fun trackDiscountClosed(userDiscount: UserDiscount, productId: String) =
        discountManager.trackDiscountEvent(AnalyticsAction.ACTION_CLOSE_DISCOUNT_BAR_AUTO, userDiscount, productId, "product")

    fun trackVideoReviewTransition(idParameter: AnalyticsParameter) =
        Analytics.trackWithParams(AnalyticsAction.TRANSITION_TO_PLAY_VIDEOREVIEW, idParameter)

    fun productIdParameter(productId: String): AnalyticsParameter =
        AnalyticsParameter("product_id", productId)

    fun videoReviewActions(idParameter: AnalyticsParameter) = VideoPlayerParams(
        AnalyticsEvent(AnalyticsAction.ACTION_PLAY_VIDEO_REVIEW, arrayOf(idParameter)),
        AnalyticsEvent(AnalyticsAction.ACTION_CLOSE_VIDEO_REVIEW, arrayOf(idParameter))
    )

    fun trackVariantChoice(stateModel: ProductStateModel, productScreenModel: ProductScreenModel, markers: AnalyticsMarkers) {
        val params: MutableList<AnalyticsParameter?> = ArrayList()
        params.add(AnalyticsParameter("product_id", productScreenModel.product.id))
        params.add(AnalyticsParameter("productVariantId", stateModel.variant?.id))
        // Price, currency and points are added only when an inventory is selected; the price key
        // is point or money, depending on the product.
        stateModel.inventory?.let { inv ->
            val priceKey = if (productScreenModel.product.isProductForPoints) "point" else "money"
            params.add(AnalyticsParameter(priceKey, inv.price.price.toString()))
            params.add(AnalyticsParameter("currency", inv.price.currency))
            // Discount points take priority over regular points, and with neither the value is
            // null. For a points product this adds a second point entry next to the price one.
            params.add(AnalyticsParameter("point", (inv.discountPoints ?: inv.points)?.price?.toString()))
        }
        // Unlike trackSizeTableOpen, source and qid are always added here, including null values.
        params.add(AnalyticsParameter("source", markers.source))
        params.add(AnalyticsParameter("qid", markers.qid))
        Analytics.trackList(AnalyticsAction.CHOOSE_PRODUCT_VARIANT, params)
    }

    fun trackSizeTableOpen(product: Product, markers: AnalyticsMarkers?, type: String) {
        val params: MutableList<AnalyticsParameter?> = ArrayList()
        params.add(AnalyticsParameter("product_id", product.id))
        // Source and qid are added only when markers exist and the value is non-null.
        markers?.let {
            it.source?.let { source -> params.add(AnalyticsParameter("source", source)) }
            it.qid?.let { qid -> params.add(AnalyticsParameter("qid", qid)) }
        }
        params.add(AnalyticsParameter("type", type))
        Analytics.trackList(AnalyticsAction.TRANSITION_TO_SIZE_TABLE, params)
    }

    fun trackAddToCart(productId: String?) =
        Analytics.trackWithParams(
            AnalyticsAction.ACTION_CLICK_TO_CART,
            AnalyticsParameter("source", "product"),
            AnalyticsParameter("product_id", productId))

}
