/*
 * Wraps an order product as a review entry tagged with the future-review type.
 */
package store.panda.client.presentation.screens.reviews.common

import store.panda.client.data.model.OrderProduct

data class FutureReviewViewEntity(val futureReview: OrderProduct) : ReviewEntity(ReviewEntity.TYPE_FUTURE_REVIEW)
