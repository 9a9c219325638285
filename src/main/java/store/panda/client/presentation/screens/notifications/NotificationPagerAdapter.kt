package store.panda.client.presentation.screens.notifications

import java.util.Locale
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import store.panda.client.data.cart.NotificationsType
import store.panda.client.presentation.screens.notifications.tab.NotificationTabFragment

class NotificationPagerAdapter(private val context: Context, fragmentManager: FragmentManager, private val types: List<NotificationsType>)
: FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = getFragment(position)
    /**
     * Unknown objects give -1.
     */
    override fun getItemPosition(`object`: Any): Int = types.indexOf(`object`)

    override fun getCount(): Int = types.size

    fun getFragment(position: Int): NotificationTabFragment {
        // Builds a new fragment on every call.
        return NotificationTabFragment.newInstance(types[position])
    }

    override fun getPageTitle(position: Int): String {
        // Upper-cased using the default locale.
        return context.getResources().getString(types[position].titleId).uppercase(Locale.getDefault())
    }

    /**
     * position must be within 0 until types.size.
     */
    fun getType(position: Int) = types[position]

}
