package store.panda.client.presentation.screens.notifications

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.q
import store.panda.client.data.cart.NotificationsType
import store.panda.client.presentation.screens.notifications.tab.NotificationTabFragment

class NotificationPagerAdapter(private val context: Context, fragmentManager: FragmentManager, private val types: List<NotificationsType>)
: q(fragmentManager) {

    override fun a(position: Int): Fragment = getFragment(position)
    override fun b(position: Int): CharSequence = getPageTitle(position)
    /**
     * Unknown objects give -1.
     */
    override fun a(`object`: Any): Int = types.indexOf(`object`)

    override fun b(): Int = types.size

    fun getFragment(position: Int): NotificationTabFragment {
        // Builds a new fragment on every call.
        return NotificationTabFragment.newInstance(types[position])
    }

    fun getPageTitle(position: Int): String {
        // Upper-cased using the default locale.
        return context.getResources().getString(types[position].titleId).toUpperCase()
    }

    /**
     * position must be within 0 until types.size.
     */
    fun getType(position: Int) = types[position]

}
