/*
 * Single callback fired when an order item is tapped, carrying its ReviewEntity.
 */
package store.panda.client.presentation.screens.reviews.review

import store.panda.client.presentation.screens.orders.details.model.ReviewEntity

interface OrderItemClickListener {
    fun onClick(reviewEntity: ReviewEntity)
}
