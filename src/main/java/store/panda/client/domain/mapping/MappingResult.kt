/*
 * Holds the help search rows together with whether the support icon shows.
 */
package store.panda.client.domain.mapping

import store.panda.client.presentation.screens.help.search.SearchItem

data class MappingResult(
        val entities: ArrayList<SearchItem>,
        val showSupportIcon: Boolean)
