/*
 * Holds a titled list of top-shop items with an optional promo id.
 */
package store.panda.client.data.model

data class BestBrandsModel(
        val promoId: String?,
        val title: String,
        val list: List<TopShopItemModel>
)
