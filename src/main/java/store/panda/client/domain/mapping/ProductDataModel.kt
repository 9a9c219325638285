/*
 * Bundles a product with its featured reviews, its review list and a ContactInfo value held under
 * the productParams name.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.FeaturedReviews
import store.panda.client.data.model.Product
import store.panda.client.data.model.Review
import store.panda.client.presentation.contract.ContactInfo

data class ProductDataModel(
    val product: Product,
    val featuredReviews: List<FeaturedReviews>,
    val reviews: List<Review>,
    val productParams: ContactInfo
)
