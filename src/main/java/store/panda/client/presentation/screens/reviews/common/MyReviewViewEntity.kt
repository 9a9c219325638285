/*
 * Wraps a review as a review entry tagged with the my-review type.
 */
package store.panda.client.presentation.screens.reviews.common

import store.panda.client.data.model.Review

data class MyReviewViewEntity(val review: Review) : ReviewEntity(ReviewEntity.TYPE_MY_REVIEW)
