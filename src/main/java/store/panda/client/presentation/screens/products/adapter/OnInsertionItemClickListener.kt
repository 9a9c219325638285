/*
 * Callback invoked when an insertion item is tapped, receiving its Landing.
 */
package store.panda.client.presentation.screens.products.adapter

import store.panda.client.data.model.Landing

interface OnInsertionItemClickListener {
    fun onInsertionItemClick(landing: Landing)
}
