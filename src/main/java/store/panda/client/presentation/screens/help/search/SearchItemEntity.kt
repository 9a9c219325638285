/*
 * Search row of type 0 wrapping one HelpSearchItem, bound by SearchItemViewHolder.
 */
package store.panda.client.presentation.screens.help.search

import store.panda.client.data.model.HelpSearchItem

data class SearchItemEntity(private val item: HelpSearchItem) : SearchItem(SearchItem.Companion.SEARCH_ITEM) {

    fun getItem() = item

}
