/*
 * Bundles a product with its featured reviews and params. Its toString is overridden with the
 * label ProductDataModel, while equals and hashCode stay data-class generated.
 */
package store.panda.client.presentation.product

import store.panda.client.data.model.Product
import store.panda.client.data.model.ProductReview

data class ProductData(val product: Product,
                       val featuredReviews: List<ProductReview>,
                       val productParams: ProductParams) {
    override fun toString(): String {
        return "ProductDataModel(product=$product, featuredReviews=$featuredReviews, productParams=$productParams)"
    }
}
