/*
 * Pairs a single shop with a list of products.
 */
package store.panda.client.data.model

data class TopShopItemModel(val shop: Shop,
                            val products: List<Product>)
