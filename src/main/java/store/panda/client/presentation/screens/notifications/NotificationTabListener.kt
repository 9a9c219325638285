package store.panda.client.presentation.screens.notifications

import android.support.design.widget.TabLayout

class NotificationTabListener(private val pagerAdapter: NotificationPagerAdapter, private val activity: NotificationActivity)  : TabLayout.c_2 {

    override fun a(tab: TabLayout.f_2) {
        // The value from the tab is used as an index into the adapter's types.
        activity.presenter.selectType(pagerAdapter.getType(tab.c()), activity.loadedTypes)
    }
    override fun b(tab: TabLayout.f_2) {}
    override fun c(tab: TabLayout.f_2) {}

}
