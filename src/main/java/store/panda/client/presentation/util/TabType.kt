/*
 * Tab identifiers; BottomNavigationTabs adds them to the bar in this same declaration order.
 */
package store.panda.client.presentation.util

enum class TabType {
    TAB_CATALOG,
    TAB_SEARCH,
    TAB_CART,
    TAB_FAVOURITE,
    TAB_PROFILE
}
