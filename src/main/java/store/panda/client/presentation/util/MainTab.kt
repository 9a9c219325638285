/*
 * Identifies the five main screens that can be picked from the bottom navigation bar.
 */
package store.panda.client.presentation.util

enum class MainTab {
    TAB_CATALOG,
    TAB_SEARCH,
    TAB_CART,
    TAB_FAVOURITE,
    TAB_PROFILE
}
