package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.Price
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductOptionsChangeListener
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductTitleListener
import store.panda.client.presentation.screens.product.product.adapter.holder.ProductVariantInfoListener
import store.panda.client.presentation.screens.product.product.adapter.holder.VideoReviewListener
import store.panda.client.presentation.screens.products.adapter.ProductActionListener
import store.panda.client.presentation.screens.reviews.review.ReviewEventListener

/**
 * One object implementing this satisfies every listener type the item holders take.
 */
interface ProductAdapterItemHolders : ProductVariantView,
        ProductVariantInfoListener,
        ProductOptionsChangeListener,
        ProductTitleListener,
        VideoReviewListener,
        ProductActionListener,
        ReviewEventListener {

    /**
     * The price of the chosen inventory group, or the product's minimum when none is chosen.
     */
    fun updatePrice(price: Price?, discountPrice: Price?)

    /**
     * true once every parameter group has a value.
     */
    fun onParametersSelected(allSelected: Boolean)
}
