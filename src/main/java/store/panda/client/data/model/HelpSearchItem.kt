/*
 * Pairs a search hit's id with a title and an optional subtitle text block.
 */
package store.panda.client.data.model

data class HelpSearchItem(
    val id: Int,
    val title: HelpSearchTextBlock,
    val subTitle: HelpSearchTextBlock?,
)
