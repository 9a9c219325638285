package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.Product2

/**
 * Equal only with the same products in the same order and the same source id.
 */
data class ProductSimilarEntity(val products: List<Product2>,
                                val sourceProductId: String) : ItemIndex(4)
