/*
 * Wraps a Review as a TYPE_MY_REVIEW list entity; equality and hash code delegate wholly to the
 * review, so entities built from equal reviews compare equal.
 */
package store.panda.client.presentation.screens.reviews.common

import store.panda.client.data.model.Review

class MyReviewEntity(val review: Review) : ViewEntity(TYPE_MY_REVIEW) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is MyReviewEntity -> this.review == other.review
            else -> false
        }
    }

    override fun hashCode(): Int {
        return review.hashCode()
    }

    override fun toString(): String {
        return "MyReviewViewEntity(review=$review)"
    }
}
