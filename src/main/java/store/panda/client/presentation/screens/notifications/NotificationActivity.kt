package store.panda.client.presentation.screens.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.cart.NotificationsType
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.views.MarkedTabLayout
import java.util.LinkedHashMap
import javax.inject.Inject

class NotificationActivity : BaseDaggerActivity(), NotificationView, NotificationsLoadedListener {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.markedTabLayout)
    lateinit var markedTabLayout: MarkedTabLayout

    @Inject
    lateinit var presenter: NotificationPresenter

    lateinit private var adapter: NotificationPagerAdapter
    /**
     * Shared with the presenter and tab listener. A type that has no key yet has not reported
     * loading, so it is never marked read.
     */
    internal val loadedTypes = LinkedHashMap<NotificationsType, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        activityComponent().inject(this)
        ButterKnife.bind(this)

        presenter.attachView(this)

        toolbar.setTitle(R.string.notifications_screen_title)
        setSupportActionBar(toolbar)
        SnackbarHelper.setupToolbar(this, toolbar)

        // This must come after attachView: loadTypes calls setData, which assigns adapter before
        // markType and the listener read it.
        presenter.loadTypes(loadedTypes)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun setData(types: List<NotificationsType>) {
        val pagerAdapter = NotificationPagerAdapter(this, supportFragmentManager, types)
        viewPager.adapter = pagerAdapter
        markedTabLayout.visibility = View.VISIBLE
        markedTabLayout.setupWithViewPager(viewPager)
        markedTabLayout.addOnTabSelectedListener(NotificationTabListener(pagerAdapter, this))
        adapter = pagerAdapter
    }

    override fun markType(type: NotificationsType, marked: Boolean) {
        // Index of type in the adapter's list, or -1 when it is not there.
        val position = adapter.getItemPosition(type)
        // The currently selected tab never shows the mark
        markedTabLayout.run {
            if (marked && type != adapter.getType(selectedTabPosition)) {
                showMarker(position)
            } else {
                hideMarker(position)
            }
        }
    }

    override fun onNotificationsLoaded(notificationsType: NotificationsType, hasUnread: Boolean) {
        // The loaded state is stored first; only the currently selected tab is then re-checked for
        // marking read.
        loadedTypes.put(notificationsType, hasUnread)
        presenter.refreshType(adapter.getType(markedTabLayout.selectedTabPosition), loadedTypes)
    }

    companion object {

        @JvmStatic
        fun createStartIntent(context: Context) = Intent(context, NotificationActivity::class.java)

    }

}
