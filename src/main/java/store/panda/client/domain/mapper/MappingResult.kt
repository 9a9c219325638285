/*
 * Holds search entities and whether the support icon is shown.
 */
package store.panda.client.domain.mapper

import store.panda.client.presentation.screens.help.search.SearchEntity

data class MappingResult(
    val entities: ArrayList<SearchEntity>,
    val showSupportIcon: Boolean
)
