package store.panda.client.presentation.models

import store.panda.client.data.model.ListItem

/**
 * Header row above a group of countries in the calling-code list.
 */
data class CountriesSectionTitle(val title: String) : ListItem {

    override fun getId(): Int = ListItem.VIEW_TYPE_SECTION_TITLE
}
