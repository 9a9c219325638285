package store.panda.client.presentation.product

import store.panda.client.data.model.ListItem
import store.panda.client.presentation.models.CountriesSectionTitle

/**
 * One group of the calling-code list: its title and its rows. header is the title row shown above
 * the rows, items the rows themselves.
 */
data class CallingCodeSection(val title: String, val callingCodeList: List<ListItem>) {

    val header: CountriesSectionTitle
        get() = CountriesSectionTitle(title)

    val items: List<ListItem>
        get() = callingCodeList
}
