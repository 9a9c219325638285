/*
 * Builds a review page from a review list: its reviews go through the injected item mapper, and
 * total and offset carry over unchanged.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.remote.response.ReviewPage
import store.panda.client.data.model.ReviewList

class ReviewsPageMapper constructor(private val reviewMapper: ReviewItemMapper) : Mapper<ReviewList, ReviewPage>() {

    override fun map(value: ReviewList): ReviewPage {
        return ReviewPage(reviewMapper.map(value.reviews), value.total, value.offset)
    }
}
