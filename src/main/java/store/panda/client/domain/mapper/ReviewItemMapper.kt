/*
 * Maps a review to a ReviewItemEntity with both boolean flags false; the override narrows the
 * declared ReviewViewEntity result type.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.Review
import store.panda.client.presentation.screens.reviews.common.ReviewItemEntity
import store.panda.client.presentation.screens.reviews.common.ReviewViewEntity

class ReviewItemMapper : Mapper<Review, ReviewViewEntity>() {
    override fun map(value: Review): ReviewItemEntity {
        return ReviewItemEntity(value, false, false)
    }
}
