/*
 * Titled list of shop entries with an optional promo id.
 */
package store.panda.client.data.model

data class TopShopsModel(val promoId: String?,
                         val title: String,
                         val list: List<TopShopItemModel>)
