/*
 * Pairs a list of Review items with a ReviewFilter.
 */
package store.panda.client.data.model

import store.panda.client.data.remote.response.ReviewFilter

data class FeaturedReviews(
        val reviews: List<Review>,
        val filter: ReviewFilter)
