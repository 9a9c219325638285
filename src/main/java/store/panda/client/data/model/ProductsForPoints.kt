/*
 * Holds a points promo's id, title, product summaries and optional button.
 */
package store.panda.client.data.model

data class ProductsForPoints(
        val promoId: String,
        val title: String,
        val list: List<ProductSummary>,
        val viewProductsButton: OptionalButton?
)
