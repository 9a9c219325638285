/*
 * Carries the list of featured reviews as one header item, index 18.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.FeaturedReviews

data class ProductFeaturedFeedbackHeaderEntity(val list: List<FeaturedReviews>) : ItemIndex(18)
