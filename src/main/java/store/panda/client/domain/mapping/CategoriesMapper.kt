/*
 * Turns each category of a search dashboard response into a kind-1 row, leaving out suggestions,
 * brands and headers. An empty category list gives an empty result.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.remote.response.SearchDashboardInfo
import store.panda.client.presentation.screens.categories.SearchDashboardItem

/**
 * Maps the categories of [SearchDashboardInfo] to a list of [SearchDashboardItem]
 */
class CategoriesMapper : Mapper<SearchDashboardInfo, List<SearchDashboardItem<*>>>() {

    override fun map(catalogInfo: SearchDashboardInfo): List<SearchDashboardItem<*>> {
        return catalogInfo.categories.map { category ->
            SearchDashboardItem(1, category)
        }
    }


}
