/*
 * Pairs a filters response with the catalog tag state so both reach the mapper together.
 */
package store.panda.client.presentation.screens.filters

import store.panda.client.data.remote.response.FiltersData
import store.panda.client.presentation.screens.catalog.CatalogState

data class FiltersRawData(
        val filtersData: FiltersData,
        val tagListManager: CatalogState
)
