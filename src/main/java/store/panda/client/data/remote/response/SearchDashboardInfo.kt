/*
 * Search dashboard data: categories always present, suggestions and brands nullable.
 */
package store.panda.client.data.remote.response

import store.panda.client.data.model.Category

data class SearchDashboardInfo(
        val categories: List<Category>,
        val suggestions: List<String>?,
        val brands: Brands?
)
