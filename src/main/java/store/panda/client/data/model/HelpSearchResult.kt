/*
 * Holds the search hit items and the flag for showing the support icon.
 */
package store.panda.client.data.model

data class HelpSearchResult(
    val items: List<HelpSearchItem>,
    val showSupportIcon: Boolean)
