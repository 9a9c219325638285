/*
 * Callback for an insertion's all-products link, given the insertion's metadata.
 */
package store.panda.client.presentation.screens.products.adapter

import store.panda.client.data.model.InsertionMetaData

interface OnInsertionWithProductsClickListener {
    fun onInsertionWithProductsClick(metaData: InsertionMetaData)
}
