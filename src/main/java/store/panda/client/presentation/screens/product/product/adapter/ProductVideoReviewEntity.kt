/*
 * Pairs a VideoReview with its product id as a list item with index 17.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.VideoReview

data class ProductVideoReviewEntity(val review: VideoReview, val productId: String) : ItemIndex(17)
