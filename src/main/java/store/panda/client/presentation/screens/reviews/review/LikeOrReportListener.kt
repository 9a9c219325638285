/*
 * Callbacks for like and report taps, each receiving the tapped Review.
 */
package store.panda.client.presentation.screens.reviews.review

import store.panda.client.data.model.Review

interface LikeOrReportListener {

    fun onLikeClick(review: Review)

    fun onReportClick(review: Review)
}
