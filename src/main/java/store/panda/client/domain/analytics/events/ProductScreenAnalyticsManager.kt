/*
 * Gathers the product screen's analytics calls behind one object. It delegates to the discount,
 * product, cart and Facebook managers passed to its constructor and sends the remaining events
 * straight through Analytics. A product view goes both to product transition tracking and to a
 * Facebook content view. productIdParam builds the product_id parameter that trackVideoReviewPlay
 * and buildVideoPlayerState take.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.Product
import store.panda.client.data.model.UserDiscount
import store.panda.client.data.remote.request.ChangeCartParams
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.common.EventWithParams
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.contract.ProductScreenModel
import store.panda.client.presentation.contract.ProductVariantStateModel
import store.panda.client.presentation.screens.help.videoplayer.VideoPlayerParams

class ProductScreenAnalyticsManager(
        private val discountAnalyticsManager: DiscountTracker,
        private val productAnalyticsManager: ProductAnalyticsManager,
        private val cartAnalyticsManager: CartTracker,
        private val facebookAnalyticsManager: FacebookAnalyticsManager) {

    fun trackProductView(product: Product, markers: EventAttributes?) {
        // Points count as enabled whenever the product has either kind of point minimum, so here
        // the point parameter depends only on the product.
        productAnalyticsManager.trackProductTransition(product, markers, product.minDiscountPoints != null || product.minPoints != null)
        facebookAnalyticsManager.logContentView(facebookAnalyticsManager.buildProductParams(product.id, product.currency))
    }

    fun trackProductScreenSetPrice(productScreenModel: ProductScreenModel) {
        // Logs a Facebook add-to-cart event with the product's id and currency.
        facebookAnalyticsManager.logAddToCart(facebookAnalyticsManager.buildProductParams(productScreenModel.product.id, productScreenModel.product.currency))
    }

    fun trackCartChange(changeCartParams: ChangeCartParams, markers: EventAttributes?) {
        cartAnalyticsManager.trackAddToCart(changeCartParams, markers)
    }

    fun trackShareMarker(markers: EventAttributes?) {
        productAnalyticsManager.trackShare(markers)
    }

    fun trackDiscountBarShown(userDiscount: UserDiscount, productId: String) {
        discountAnalyticsManager.trackDiscountBarShown(userDiscount, productId, "product")
    }

    fun trackDiscountBarAutoClose(userDiscount: UserDiscount, productId: String) {
        discountAnalyticsManager.trackDiscountAction(AnalyticsEvent.ACTION_CLOSE_DISCOUNT_BAR_AUTO, userDiscount, productId, "product")
    }

    fun trackVideoReviewPlay(idParameter: Parameter) {
        Analytics.trackEventWithVarargs(AnalyticsEvent.TRANSITION_TO_PLAY_VIDEOREVIEW, idParameter)
    }

    fun productIdParam(productId: String): Parameter {
        return Parameter("product_id", productId)
    }

    /**
     * Nothing is sent here. The play and close events, each carrying the given product id
     * parameter, are packed into VideoPlayerParams with play first and close second.
     */
    fun buildVideoPlayerState(productIdParam: Parameter): VideoPlayerParams {
        val close = EventWithParams(AnalyticsEvent.ACTION_CLOSE_VIDEO_REVIEW, productIdParam)
        val play = EventWithParams(AnalyticsEvent.ACTION_PLAY_VIDEO_REVIEW, productIdParam)
        return VideoPlayerParams(play, close)
    }

    fun trackVariantChosen(stateModel: ProductVariantStateModel, productScreenModel: ProductScreenModel, markers: EventAttributes) {
        val params: MutableList<Parameter> = ArrayList()
        params.add(Parameter("product_id", productScreenModel.product.id))
        params.add(Parameter("productVariantId", stateModel.productVariant?.id))
        val group = stateModel.selectedInventoryGroup
        // Without a selected inventory group, no price or point parameters are added.
        if (group != null) {
            // The group's price goes under "point" for point-only products and under "money"
            // otherwise. For point-only products a second "point" entry follows, so the list can
            // hold that key twice.
            val priceType = if (productScreenModel.product.isProductForPoints) "point" else "money"
            params.add(Parameter(priceType, group.price.price.toString()))
            // Discount points take precedence over regular points. When both are null, the "point"
            // parameter's value is null.
            val money = group.discountPoints ?: group.points
            params.add(Parameter("point", money?.price?.toString()))
        }
        params.add(Parameter("source", markers.source))
        params.add(Parameter("qid", markers.screen))
        Analytics.trackEventWithParams(AnalyticsEvent.CHOOSE_PRODUCT_VARIANT, params)
    }

    fun trackSizeTableOpened(product: Product, markers: EventAttributes?, type: String) {
        val params: MutableList<Parameter> = ArrayList()
        params.add(Parameter("product_id", product.id))
        // Unlike the other marker lists in this file, each marker field here is added only when it
        // is non-null.
        markers?.let {
            if (markers.source != null) {
                params.add(Parameter("source", markers.source))
            }
            if (markers.screen != null) {
                params.add(Parameter("qid", markers.screen))
            }
        }
        params.add(Parameter("type", type))
        Analytics.trackEventWithParams(AnalyticsEvent.TRANSITION_TO_SIZE_TABLE, params)
    }

    fun trackAddToCart(productId: String?) {
        // The source is fixed to "product", and a null productId is passed through as is.
        Analytics.trackEventWithVarargs(AnalyticsEvent.ACTION_CLICK_TO_CART,
                Parameter("source", "product"),
                Parameter("product_id", productId))
    }
}
