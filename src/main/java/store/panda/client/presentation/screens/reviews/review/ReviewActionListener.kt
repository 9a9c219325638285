/*
 * Groups image taps and like/report taps with taps on the user's own review and requests to open a
 * product page.
 */
package store.panda.client.presentation.screens.reviews.review

import store.panda.client.data.model.Review
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.screens.product.product.adapter.ImagePagerAdapter

interface ReviewActionListener : ImagePagerAdapter.OnImageClickListener, LikeReportListener {

    fun onMyReviewClick(review: Review)

    fun onOpenProductClick(params: ProductParams)

}
