/*
 * Callback for a picked review filter, receiving the filter with its reviews.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder

import store.panda.client.data.model.Review
import store.panda.client.data.remote.response.ReviewFilter

interface ReviewsSelectionListener {

    fun onFilterSelected(filter: ReviewFilter, reviews: List<Review>)
}
