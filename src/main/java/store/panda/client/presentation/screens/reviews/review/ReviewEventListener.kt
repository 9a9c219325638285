/*
 * Gathers review-screen callbacks into one listener: image clicks and like/report taps come from
 * the inherited interfaces, and own-review and product taps are added here.
 */
package store.panda.client.presentation.screens.reviews.review

import store.panda.client.data.model.Review
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.screens.product.product.adapter.ImagePagerAdapter

interface ReviewEventListener : ImagePagerAdapter.OnImageClickListener, LikeOrReportListener {
    fun onMyReviewClick(review: Review)
    fun onOpenProductClick(productParams: ProductParams)
}
