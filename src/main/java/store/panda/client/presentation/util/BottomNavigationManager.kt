/*
 * Styles an AHBottomNavigation bar and fills it with five tabs. Each tab's MainTab is recorded in
 * the same order its item is added, so a position in the bar maps to a MainTab through getTab and
 * back through indexOfTab. setup must run before these lookups mean anything. Until then tabs is
 * empty, so getTab always falls back to the catalog tab and indexOfTab returns -1.
 */
package store.panda.client.presentation.util

import android.content.Context
import android.support.v4.content.ContextCompat

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

import store.panda.client.R

class BottomNavigationManager(private val context: Context) {

    /**
     * Runs parallel to the bar's items: entry i is the MainTab of the item at position i.
     */
    private val tabs = ArrayList<MainTab>()

    fun setup(bottomNavigationView: AHBottomNavigation) {
        applyStyle(bottomNavigationView)
        addTabItems(bottomNavigationView)
    }

    /**
     * An out-of-range index, including a negative one, gives TAB_CATALOG instead of throwing. For
     * example, with five tabs getTab(5) returns TAB_CATALOG and getTab(2) returns TAB_CART.
     */
    fun getTab(index: Int): MainTab = if (index < tabs.size && index >= 0) tabs[index] else MainTab.TAB_CATALOG

    /**
     * Returns -1 for a tab that was never added.
     */
    fun indexOfTab(tab: MainTab): Int = tabs.indexOf(tab)

    /**
     * The item and its tab are added together so that the list and the bar stay aligned.
     */
    private fun addTab(bottomNavigationView: AHBottomNavigation, item: AHBottomNavigationItem, tab: MainTab) {
        bottomNavigationView.addItem(item)
        tabs.add(tab)
    }

    private fun applyStyle(bottomNavigationView: AHBottomNavigation) {
        bottomNavigationView.setDefaultBackgroundColor(ContextCompat.getColor(context, R.color.white))
        bottomNavigationView.setBehaviorTranslationEnabled(false)
        bottomNavigationView.setAccentColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
        bottomNavigationView.setInactiveColor(ContextCompat.getColor(context, R.color.greyish))
        bottomNavigationView.setNotificationBackgroundColor(ContextCompat.getColor(context, R.color.tangerine))
    }

    private fun addTabItems(bottomNavigationView: AHBottomNavigation) {
        val catalogItem = AHBottomNavigationItem(context.getString(R.string.tab_catalog), R.drawable.ic_tab_catalog)
        val favouriteItem = AHBottomNavigationItem(context.getString(R.string.tab_favourite), R.drawable.ic_tab_favorite)
        val cartItem = AHBottomNavigationItem(context.getString(R.string.tab_cart), R.drawable.ic_tab_cart)
        val searchItem = AHBottomNavigationItem(context.getString(R.string.tab_search), R.drawable.ic_tab_search)
        val profileItem = AHBottomNavigationItem(context.getString(R.string.tab_profile), R.drawable.ic_tab_profile)

        bottomNavigationView.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        // The order of these addTab calls, not the order the items were built in, sets the
        // positions: catalog 0, search 1, cart 2, favourite 3, profile 4.
        addTab(bottomNavigationView, catalogItem, MainTab.TAB_CATALOG)
        addTab(bottomNavigationView, searchItem, MainTab.TAB_SEARCH)
        addTab(bottomNavigationView, cartItem, MainTab.TAB_CART)
        addTab(bottomNavigationView, favouriteItem, MainTab.TAB_FAVOURITE)
        addTab(bottomNavigationView, profileItem, MainTab.TAB_PROFILE)
    }
}
