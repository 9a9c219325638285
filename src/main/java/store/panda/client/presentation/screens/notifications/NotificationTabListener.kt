package store.panda.client.presentation.screens.notifications

import android.support.design.widget.TabLayout

class NotificationTabListener(private val pagerAdapter: NotificationPagerAdapter, private val activity: NotificationActivity)  : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The value from the tab is used as an index into the adapter's types.
        activity.presenter.selectType(pagerAdapter.getType(tab.position), activity.loadedTypes)
    }
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}

}
