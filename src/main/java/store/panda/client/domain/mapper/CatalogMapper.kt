/*
 * Turns search dashboard info into a flat list of category items. Suggestions come first if there
 * are any. A brands header and a brands block follow if the brand list is non-empty. After those
 * comes a categories header, then one item per category. With no suggestions and no brands, the
 * result is only the categories, with no header.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.R
import store.panda.client.data.resources.ResourceManager
import store.panda.client.data.remote.response.SearchDashboardInfo as Catalog
import store.panda.client.presentation.screens.categories.CategoryHeader
import store.panda.client.presentation.screens.categories.CategoryItem

class CatalogMapper(private val resourceManager: ResourceManager) : Mapper<Catalog, List<CategoryItem<*>>>() {

    override fun map(catalogInfo: Catalog): List<CategoryItem<*>> {
        val items = mutableListOf<CategoryItem<*>>()
        val suggestions = catalogInfo.suggestions
        if (!suggestions.isNullOrEmpty()) {
            items.add(CategoryItem(2, suggestions))
        }
        val brands = catalogInfo.brands
        // A brands object whose list is null or empty adds neither the header nor the block.
        if (brands?.list != null && brands.list.isNotEmpty()) {
            items.add(CategoryItem(0, CategoryHeader(resourceManager.getString(R.string.search_title_brands), brands.viewBrandsButton)))
            items.add(CategoryItem(3, brands))
        }
        // The categories header is added only when suggestions or brands come before it.
        if (items.isNotEmpty()) {
            items.add(CategoryItem(0, CategoryHeader(resourceManager.getString(R.string.search_title_categories))))
        }
        items.addAll(catalogInfo.categories.map { CategoryItem(1, it) })
        return items
    }
}
