/*
 * Flattens a search dashboard response into ordered rows tagged with integer kinds. Non-empty
 * suggestions come first (kind 2), then a brands header and brands block (kinds 0 and 3), then one
 * row per category (kind 1). Header titles come from string resources read through the held
 * Context.
 */
package store.panda.client.domain.mapping

import android.content.Context
import store.panda.client.R
import store.panda.client.data.remote.response.SearchDashboardInfo
import store.panda.client.presentation.screens.categories.SearchDashboardItem
import store.panda.client.presentation.screens.categories.SearchHeader

/**
 * Maps [SearchDashboardInfo] to a list of [SearchDashboardItem]
 */
class CatalogSearchMapper(private val context: Context) : Mapper<SearchDashboardInfo, List<SearchDashboardItem<*>>>() {

    override fun map(catalogInfo: SearchDashboardInfo): List<SearchDashboardItem<*>> {
        val list = mutableListOf<SearchDashboardItem<*>>()
        catalogInfo.suggestions?.let {
            if (it.isNotEmpty()) {
                list.add(SearchDashboardItem(2, it))
            }
        }

        catalogInfo.brands?.list?.let {
            if (it.isNotEmpty()) {
                list.add(SearchDashboardItem(0, SearchHeader(context.getString(R.string.search_title_brands), catalogInfo.brands.viewBrandsButton)))
                list.add(SearchDashboardItem(3, catalogInfo.brands))
            }
        }

        // The categories header is added only when some row comes before it. A response with only
        // categories therefore gets bare kind-1 rows with no header.
        if(list.isNotEmpty() && catalogInfo.categories.isNotEmpty()) {
            list.add(SearchDashboardItem(0, SearchHeader(context.getString(R.string.search_title_categories))))
        }

        list.addAll(catalogInfo.categories.map { category ->
            SearchDashboardItem(1, category)
        })

        return list
    }


}
