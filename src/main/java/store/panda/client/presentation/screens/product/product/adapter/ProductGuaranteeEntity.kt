/*
 * Wraps a Product for the guarantee item, passing index 15 to ItemIndex.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.Product

data class ProductGuaranteeEntity(val product: Product) : ItemIndex(15)
