/*
 * Configures an AHBottomNavigation bar with colors and five tabs. It keeps a list that maps each
 * item position to its TabType. setup must run before getTab or indexOfTab give real answers,
 * because only populateTabs fills that list. Every setup call appends items to both the bar and
 * the list.
 */
package store.panda.client.presentation.util

import android.content.Context
import android.support.v4.content.ContextCompat

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

import store.panda.client.R

class BottomNavigationTabs(private val context: Context) {

    /**
     * Indexes line up with the bar's item positions because addTab appends to both in the same
     * call.
     */
    private val tabs = ArrayList<TabType>()

    fun setup(bottomNavigation: AHBottomNavigation) {
        applyColors(bottomNavigation)
        populateTabs(bottomNavigation)
    }

    fun getTab(position: Int): TabType =
        if (position < tabs.size && position >= 0) tabs[position] else TabType.TAB_CATALOG

    /**
     * Returns -1 for a tab that was never added.
     */
    fun indexOfTab(tab: TabType) = tabs.indexOf(tab)

    private fun addTab(view: AHBottomNavigation, tabItem: AHBottomNavigationItem, tab: TabType) {
        view.addItem(tabItem)
        tabs.add(tab)
    }

    private fun applyColors(bottomNavigation: AHBottomNavigation) {
        bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // With translation behavior off, the bar stays in place instead of moving with scrolling
        // content.
        bottomNavigation.setBehaviorTranslationEnabled(false)

        bottomNavigation.setAccentColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
        bottomNavigation.setInactiveColor(ContextCompat.getColor(context, R.color.greyish))
        bottomNavigation.setNotificationBackgroundColor(ContextCompat.getColor(context, R.color.tangerine))
    }

    private fun populateTabs(bottomNavigation: AHBottomNavigation) {
        val catalog = AHBottomNavigationItem(context.getString(R.string.tabbar_item_catalog_title), R.drawable.ic_tab_catalog)
        val favourite = AHBottomNavigationItem(context.getString(R.string.tab_favourite), R.drawable.ic_tab_favorite)
        val cart = AHBottomNavigationItem(context.getString(R.string.tab_cart), R.drawable.ic_tab_cart)
        val search = AHBottomNavigationItem(context.getString(R.string.tab_search), R.drawable.ic_tab_search)
        val profile = AHBottomNavigationItem(context.getString(R.string.profile_screen_title), R.drawable.ic_tab_profile)

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)

        // These calls fix the positions: catalog 0, search 1, cart 2, favourite 3, profile 4. That
        // order differs from the order the items are built above.
        addTab(bottomNavigation, catalog, TabType.TAB_CATALOG)
        addTab(bottomNavigation, search, TabType.TAB_SEARCH)
        addTab(bottomNavigation, cart, TabType.TAB_CART)
        addTab(bottomNavigation, favourite, TabType.TAB_FAVOURITE)
        addTab(bottomNavigation, profile, TabType.TAB_PROFILE)
    }
}
