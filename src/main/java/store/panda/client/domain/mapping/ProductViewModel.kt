/*
 * Holds product screen state built by ProductViewModelMapper. The reviews are fixed when it is
 * created, and the mapper fills the mutable inventory fields and the two screen models afterwards.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.FeaturedReviews
import store.panda.client.data.model.Review
import store.panda.client.data.model.WarehouseStock
import store.panda.client.presentation.contract.ProductScreenModel
import store.panda.client.presentation.contract.ProductVariantStateModel

data class ProductViewModel(
    val featuredReviews: List<FeaturedReviews>? = null,
    val reviews: List<Review>? = null,
    var inventory: WarehouseStock? = null,
    var inventoryId: String? = "",
    var screenModel: ProductScreenModel? = null,
    var productVariantStateModel: ProductVariantStateModel? = null
)
