package store.panda.client.domain.mapper

import store.panda.client.data.cart.ReviewPage
import store.panda.client.data.remote.response.ReviewList

class ReviewsPageMapper constructor(private val reviewMapper: ReviewItemMapper) : Mapper<ReviewList, ReviewPage>() {

    override fun map(value: ReviewList): ReviewPage {
        // Reviews are mapped as a list; total and offset pass through unchanged.
        return ReviewPage(reviewMapper.map(value.reviews), value.total, value.offset)
    }
}
