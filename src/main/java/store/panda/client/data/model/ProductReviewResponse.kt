/*
 * Insertion specialised to ProductReview, with no members of its own.
 */
package store.panda.client.data.model

class ProductReviewResponse : Insertion<ProductReview>()
