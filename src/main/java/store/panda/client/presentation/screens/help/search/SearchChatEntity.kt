/*
 * Row entry for the chat action, with type code 2 and no data.
 */
package store.panda.client.presentation.screens.help.search

class SearchChatEntity : SearchItem(SearchItem.Companion.SEARCH_ITEM_CHAT)
