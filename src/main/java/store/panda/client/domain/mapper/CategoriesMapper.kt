/*
 * Maps each category of the dashboard info to a CategoryItem tagged 1, keeping their order and
 * adding no headers.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.remote.response.SearchDashboardInfo as Catalog
import store.panda.client.presentation.screens.categories.CategoryItem

class CategoriesMapper : Mapper<Catalog, List<CategoryItem<*>>>() {

    override fun map(catalogInfo: Catalog): List<CategoryItem<*>> {
        return catalogInfo.categories.map { CategoryItem(1, it) }
    }
}
