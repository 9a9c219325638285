/*
 * Holds the summaries of similar products with the source product's id, index 4.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.ProductSummary

data class ProductSimilarEntity(val products: List<ProductSummary>,
                                val sourceProductId: String) : ItemIndex(4)
