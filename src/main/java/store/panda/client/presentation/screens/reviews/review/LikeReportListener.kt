/*
 * Callback for like and report taps on a single review.
 */
package store.panda.client.presentation.screens.reviews.review

import store.panda.client.data.model.Review

interface LikeReportListener {

    fun onLikeClick(review: Review)

    fun onReportClick(review: Review)
}
