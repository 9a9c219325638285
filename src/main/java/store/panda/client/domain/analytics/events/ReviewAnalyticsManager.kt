/*
 * Reports review picture loads, review likes and review views. Picture loads share one event and
 * are told apart by a success or failure status. Review actions share buildReviewParams, which
 * flattens a review into string parameters.
 */
package store.panda.client.domain.analytics.events

import android.text.TextUtils
import store.panda.client.data.model.Review
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter

class ReviewAnalyticsManager {

    fun trackReviewPictureLoaded(downloadTime: Long, fromCache: Boolean, productId: String) {
        Analytics.trackEventWithVarargs(AnalyticsEvent.REVIEW_PICTURE_LOAD,
                Parameter("status", "success"),
                Parameter("timestamp_delta", downloadTime.toString()),
                Parameter("from_cache", fromCache.toString()),
                Parameter("product_id", productId)
        )
    }

    /**
     * Failures always report from_cache as "false". A null exception or null message becomes an
     * empty error_text.
     */
    fun trackReviewPictureFailed(downloadTime: Long, error: Exception?, productId: String) {
        Analytics.trackEventWithVarargs(AnalyticsEvent.REVIEW_PICTURE_LOAD,
                Parameter("status", "failure"),
                Parameter("timestamp_delta", downloadTime.toString()),
                Parameter("from_cache", false.toString()),
                Parameter("product_id", productId),
                Parameter("error_text", error?.message ?: "")
        )
    }

    fun trackReviewLike(review: Review, source: String?) {
        // is_liked is the negation of review.isLiked: a review with isLiked false is reported with
        // is_liked "true".
        Analytics.trackEventWithParams(AnalyticsEvent.REVIEW_LIKE,
                buildReviewParams(review, !review.isLiked, source))
    }

    fun trackReviewView(review: Review, source: String?) {
        Analytics.trackEventWithParams(AnalyticsEvent.REVIEW_VIEW, buildReviewParams(review, review.isLiked, source))
    }

    private fun buildReviewParams(review: Review, liked: Boolean, source: String?): List<Parameter> {
        val params: MutableList<Parameter> = ArrayList()
        params.add(Parameter("product_id", review.productId))
        params.add(Parameter("review_id", review.id))
        params.add(Parameter("rating", review.rating.toString()))
        // has_text is "false" for both null and empty review text, since TextUtils.isEmpty treats
        // them alike.
        params.add(Parameter("has_text", (!TextUtils.isEmpty(review.review)).toString()))
        // A null photo list counts as 0 photos.
        params.add(Parameter("number_of_photos", (review.photos?.size ?: 0).toString()))
        params.add(Parameter("likes_count", review.likesCount.toString()))
        params.add(Parameter("is_liked", liked.toString()))
        params.add(Parameter("source", source))
        return params
    }
}
