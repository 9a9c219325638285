/*
 * Callback that receives the ReviewEntity of a tapped review.
 */
package store.panda.client.presentation.screens.reviews.review

import store.panda.client.presentation.screens.orders.details.model.ReviewEntity

interface ReviewClickListener {
    fun onClick(reviewEntity: ReviewEntity)
}
