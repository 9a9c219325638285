/*
 * Wraps a Review with maxLines and mineReview flags as an entity whose type is
 * ReviewEntity.TYPE_REVIEW, not ViewEntity's constant.
 */
package store.panda.client.presentation.screens.reviews.common

import store.panda.client.data.model.Review

class ReviewViewEntity(
        val review: Review,
        val maxLines: Boolean,
        val mineReview: Boolean) : ReviewEntity(ReviewEntity.TYPE_REVIEW) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is ReviewViewEntity -> this.review == other.review
                    && this.maxLines == other.maxLines
                    && this.mineReview == other.mineReview
            else -> false
        }
    }

    /**
     * Folds each flag in as 1 or 0 with the multiply-by-31 scheme, covering the same three fields
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = review.hashCode()
        result = 31 * result + (if (maxLines) 1 else 0)
        result = 31 * result + (if (mineReview) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ReviewViewEntity(review=$review, setMaxLines=$maxLines, isMineReview=$mineReview)"
    }
}
