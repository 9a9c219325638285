package store.panda.client.presentation.screens.reviews.review

import store.panda.client.data.cart.Review
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.screens.product.product.adapter.ProductImageAdapter

/**
 * One listener given to ReviewBinder covers photo, like, report, own-review and product-open taps.
 */
interface ReviewActionListener : ProductImageAdapter.ProductAdapterListener, LikeReportListener {

    fun onMyReviewClick(review: Review)

    fun onOpenProductClick(params: ProductParams)

}
