/*
 * Wraps a list of featured reviews in one value.
 */
package store.panda.client.data.remote.response

import store.panda.client.data.model.FeaturedReviews

data class FeaturedReviewsData(val list: List<FeaturedReviews>)
