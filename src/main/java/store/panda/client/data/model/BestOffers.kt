/*
 * Holds a titled product list, its promo id and an optional view-products button.
 */
package store.panda.client.data.model

data class BestOffers(
        val promoId: String,
        val title: String,
        val list: List<ProductSummary>,
        val viewProductsButton: OptionalButton?
)
