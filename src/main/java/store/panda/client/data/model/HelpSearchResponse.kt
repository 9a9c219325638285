/*
 * Top-level wrapper holding a single help search result under search.
 */
package store.panda.client.data.model

data class HelpSearchResponse (
    val search : HelpSearchResult
)
