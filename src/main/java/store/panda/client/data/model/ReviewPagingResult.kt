/*
 * Groups a list of ReviewEntity items with two integer counts, total and offset.
 */
package store.panda.client.data.model

import store.panda.client.presentation.screens.reviews.common.ReviewEntity

data class ReviewPagingResult(
        val list: List<ReviewEntity>,
        val total: Int,
        val offset: Int
)
