/*
 * Base for search rows; the fixed type code picks the adapter's view type.
 */
package store.panda.client.presentation.screens.help.search

abstract class SearchItem(private val type: Int) {
    fun getType() = type

    companion object {
        const val SEARCH_ITEM = 0
        const val SEARCH_ITEM_SUBTITLE = 1
        const val SEARCH_ITEM_CHAT = 2
    }
}
