/*
 * Supplies a view pager with two order list pages, active then closed. It builds each page as an
 * OrdersFragment for that page's history type and takes the tab title from the type's string
 * resource.
 */
package store.panda.client.presentation.screens.orders.order.view.history

import android.content.Context
import android.content.res.Resources
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import store.panda.client.presentation.screens.orders.order.screen.item.OrdersFragment

class OrdersPagerAdapter(context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Tab order and count come from this array, and positions index it directly, so any position
     * outside 0..1 throws.
     */
    private val items = arrayOf(OrderHistoryType.ACTIVE, OrderHistoryType.CLOSED)

    private val resources: Resources = context.resources

    override fun getItem(position: Int): Fragment {
        return OrdersFragment.newInstance(items[position])
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return resources.getString(items[position].titleId)
    }

    fun getType(position: Int): OrderHistoryType {
        return items[position]
    }
}
