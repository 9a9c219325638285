/*
 * Holds a text string with an optional list of start-end suggest ranges.
 */
package store.panda.client.data.model

data class HelpSearchTextBlock(
    val string: String,
    val suggests: List<HelpSearchSuggest>?
)
