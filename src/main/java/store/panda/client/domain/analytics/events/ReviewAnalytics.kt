/*
 * Sends review analytics: picture loads report success or failure under one action, told apart by
 * a status parameter, and review likes and views share one parameter set. Every value is sent as a
 * string.
 */
package store.panda.client.domain.analytics.events

import android.text.TextUtils
import store.panda.client.data.model.Review
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsParameter

class ReviewAnalytics {

    fun trackPictureLoaded(timestampDelta: Long, fromCache: Boolean, productId: String) {
        Analytics.trackWithParams(AnalyticsAction.REVIEW_PICTURE_LOAD,
                AnalyticsParameter("status", "success"),
                AnalyticsParameter("timestamp_delta", timestampDelta.toString()),
                AnalyticsParameter("from_cache", fromCache.toString()),
                AnalyticsParameter("product_id", productId))
    }

    /**
     * A failed load always reports from_cache as false, and a missing exception or message gives
     * an empty error_text.
     */
    fun trackPictureLoadFailed(timestampDelta: Long, ex: Exception?, productId: String) {
        Analytics.trackWithParams(AnalyticsAction.REVIEW_PICTURE_LOAD,
                AnalyticsParameter("status", "failure"),
                AnalyticsParameter("timestamp_delta", timestampDelta.toString()),
                AnalyticsParameter("from_cache", false.toString()),
                AnalyticsParameter("product_id", productId),
                AnalyticsParameter("error_text", ex?.message ?: ""))
    }

    /**
     * A like reports is_liked as the opposite of the review's current flag; e.g. isLiked false is
     * sent as "true".
     */
    fun trackReviewLike(review: Review, action: String?) {
        Analytics.trackList(AnalyticsAction.REVIEW_LIKE, buildReviewParams(review, !review.isLiked, action))
    }

    fun trackReviewView(review: Review, action: String?) {
        // A view reports the flag as it stands.
        Analytics.trackList(AnalyticsAction.REVIEW_VIEW, buildReviewParams(review, review.isLiked, action))
    }

    /**
     * has_text is true only for non-null, non-empty review text, number_of_photos is 0 when photos
     * is null, and source may be null.
     */
    private fun buildReviewParams(review: Review, liked: Boolean, action: String?): List<AnalyticsParameter> =
            listOf(AnalyticsParameter("product_id", review.productId),
                    AnalyticsParameter("review_id", review.id),
                    AnalyticsParameter("rating", review.rating.toString()),
                    AnalyticsParameter("has_text", (!TextUtils.isEmpty(review.review)).toString()),
                    AnalyticsParameter("number_of_photos", (review.photos?.size ?: 0).toString()),
                    AnalyticsParameter("likes_count", review.likesCount.toString()),
                    AnalyticsParameter("is_liked", liked.toString()),
                    AnalyticsParameter("source", action))
}
