/*
 * Pairs an Int type code with a payload; covariant T lets item lists widen.
 */
package store.panda.client.presentation.screens.categories

data class SearchDashboardItem<out T>(
        val type: Int,
        val data: T
) {
    companion object
}
