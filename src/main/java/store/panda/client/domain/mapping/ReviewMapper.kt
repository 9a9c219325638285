/*
 * Wraps a review in a view entity with maxLines and mineReview both false. The override narrows
 * the return type to ReviewViewEntity.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.Review
import store.panda.client.presentation.screens.reviews.common.ReviewEntity
import store.panda.client.presentation.screens.reviews.common.ReviewViewEntity

class ReviewMapper : Mapper<Review, ReviewEntity>() {
    override fun map(value: Review): ReviewViewEntity {
        return ReviewViewEntity(value, maxLines = false, mineReview = false)
    }
}
