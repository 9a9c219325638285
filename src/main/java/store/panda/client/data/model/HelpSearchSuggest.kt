/*
 * Holds one pair of start and end integers listed in a HelpSearchTextBlock's suggests.
 */
package store.panda.client.data.model

data class HelpSearchSuggest(val start:Int,val end:Int)
