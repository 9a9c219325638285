package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.Price
import store.panda.client.data.model.Product
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductVariantInfoListener
import store.panda.client.presentation.screens.product.product.adapter.holder.VideoReviewListener
import store.panda.client.presentation.screens.products.adapter.ProductActionListener
import store.panda.client.presentation.screens.reviews.review.ReviewEventListener

/**
 * Everything the product list reports to its screen: the rows' own listeners plus the price and
 * selection changes worked out by the adapter and VariantSelector.
 */
interface EventsListener : ProductVariantView,
        ProductVariantInfoListener,
        VideoReviewListener,
        ProductActionListener,
        ReviewEventListener {

    fun showPriceAndDiscount(price: Price?, oldPrice: Price?, discount: Int, isProductForPoints: Boolean)

    /**
     * true once every parameter group has a value.
     */
    fun setBottomButtonsEnabled(enabled: Boolean)

    /**
     * No parameter is chosen any more: the product's own prices apply again.
     */
    fun onProductLoaded(product: Product)
}
