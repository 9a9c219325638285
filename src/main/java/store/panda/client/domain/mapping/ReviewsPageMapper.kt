/*
 * Builds a review paging result from a page. Its reviews go through ReviewMapper.mapList, and the
 * page's total and offset are kept unchanged.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.ReviewPagingResult
import store.panda.client.data.remote.response.ReviewPage

class ReviewsPageMapper(private val reviewMapper: ReviewMapper) : Mapper<ReviewPage, ReviewPagingResult>() {

    override fun map(value: ReviewPage): ReviewPagingResult {
        val list = reviewMapper.mapList(value.reviews)
        return ReviewPagingResult(list, value.total, value.offset)
    }

}
