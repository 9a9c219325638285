/*
 * Pairs a product with its review, which can be replaced in place.
 */
package store.panda.client.data.model

data class ProductReview(
        val product: Product,
        var review: Review
)
