/*
 * Wraps the list of top-level help pages returned by a help request.
 */
package store.panda.client.data.model

data class HelpResponse(
        val items: List<HelpPage>
)
