/*
 * Wraps an order product, imported under the FutureReview alias, as a list entity of TYPE_EMPTY;
 * equality and hash code depend only on the wrapped product.
 */
package store.panda.client.presentation.screens.reviews.common

import store.panda.client.data.model.OrderProduct as FutureReview

class FutureReviewEntity(val futureReview: FutureReview) : ViewEntity(TYPE_EMPTY) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is FutureReviewEntity -> this.futureReview == other.futureReview
            else -> false
        }
    }

    override fun hashCode(): Int {
        return futureReview.hashCode()
    }

    override fun toString(): String {
        return "FutureReviewViewEntity(futureReview=$futureReview)"
    }
}
