/*
 * Turns raw filter data and the current tag list into the filter screen's state. Tags are split by
 * numeric type into sort, price bounds and boolean filters, then combined with the server price
 * range, the category tag and the fast-delivery and high-rating flags into filter parameters.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.AppliedFilters
import store.panda.client.data.model.BooleanFilter
import store.panda.client.data.model.Category
import store.panda.client.data.cart.CatalogTag
import store.panda.client.data.model.Price
import store.panda.client.presentation.screens.filters.FilterParameters
import store.panda.client.presentation.screens.filters.FiltersEntity
import store.panda.client.presentation.screens.filters.FiltersRawData
import kotlin.math.ceil
import kotlin.math.floor

class FilterScreenMapper : Mapper<FiltersRawData, FiltersEntity>() {

    override fun map(value: FiltersRawData): FiltersEntity {
        val priceFilter = value.filtersData.priceFilter
        // Currency comes from the lower price bound, then the upper one, then the filters data
        // itself.
        val currency = priceFilter?.priceFrom?.currency
            ?: priceFilter?.priceTo?.currency
            ?: value.filtersData.currency
        val catalogState = value.tagListManager
        var priceFromTag: CatalogTag? = null
        var priceToTag: CatalogTag? = null
        var sortTag: CatalogTag? = null
        val filtersTags = mutableListOf<BooleanFilter>()
        // If several tags share the sort or a price type, the last one wins.
        catalogState.tags.forEach {
            // Tag types: 15 sort, 16 price from, 17 price to, 18 boolean filter
            when (it.type) {
                15 -> sortTag = it
                16 -> priceFromTag = it
                17 -> priceToTag = it
                // This cast throws if a type 18 tag holds anything other than a BooleanFilter.
                18 -> filtersTags.add(it.content as BooleanFilter)
            }
        }
        val priceFrom = priceFromTag?.content as? Price
        val priceTo = priceToTag?.content as? Price
        // Without a price filter both bounds are -1; otherwise a chosen price tag wins, else the
        // range widens to whole numbers, so 12.7 to 99.2 becomes 12 to 100.
        val currentPriceFrom = if (priceFilter != null) priceFrom?.price ?: floor(priceFilter.priceFrom.price).toFloat() else -1F
        val currentPriceTo = if (priceFilter != null) priceTo?.price ?: ceil(priceFilter.priceTo.price).toFloat() else -1F
        val sort = sortTag?.requestParamValue ?: ""
        val appliedFilters = AppliedFilters()
        filtersTags.forEach { appliedFilters.putFilter(it.key, it.id, it.title) }
        val categoryTag = catalogState.categoryTag
        val category = categoryTag?.content as? Category
        val fastDelivery = catalogState.isFastDelivery
        val highRating = catalogState.isHighRating
        val categoryId = category?.id
        val filterParameters =
            FilterParameters(fastDelivery, highRating, appliedFilters, sort, priceFilter, currentPriceFrom, currentPriceTo, categoryId)

        return FiltersEntity(filterParameters, category, catalogState.tags, currency)
    }
}
