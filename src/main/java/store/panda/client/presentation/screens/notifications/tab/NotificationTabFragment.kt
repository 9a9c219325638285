/*
 * Shows one tab of notifications, of the NotificationsType stored in the fragment's arguments, and
 * acts as the view for NotificationTabPresenter. onViewCreated injects the presenter and adapter,
 * binds the views, attaches the presenter and starts the first load. The presenter then calls
 * showLoading, showNotifications or showError, and each of these switches the ViewFlipper to one
 * child. The list is wired on the first result. After that, item clicks and paging requests from
 * the adapter go back to the presenter, and the presenter answers clicks by calling one of the
 * show methods at the bottom, each of which starts an activity.
 */
package store.panda.client.presentation.screens.notifications.tab

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.Category
import store.panda.client.data.model.InsertionMetaData
import store.panda.client.data.cart.Notification
import store.panda.client.data.cart.NotificationContent
import store.panda.client.data.cart.NotificationsType
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.delegates.paging.PagingListener
import store.panda.client.presentation.delegates.paging.PagingRequest
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity
import store.panda.client.presentation.screens.catalog.category.CategoryActivity
import store.panda.client.presentation.screens.insertionproducts.InsertionProductsActivity
import store.panda.client.presentation.screens.notifications.NotificationsLoadedListener
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsActivity
import store.panda.client.presentation.screens.product.product.screen.ProductActivity
import store.panda.client.presentation.screens.shop.ShopActivity
import store.panda.client.presentation.views.EmptyRecyclerView
import store.panda.client.presentation.views.EmptyView

class NotificationTabFragment : Fragment(), NotificationsTabView {

    companion object {

        /**
         * Key under which newInstance stores the tab's type; onViewCreated reads it back and
         * requires it to be present.
         */
        private const val NOTIFICATIONS_TYPE_KEY = "notifications_type"

        // Children of the view flipper
        private const val VIEW_FLIPPER_LOADING_INDEX = 0
        /**
         * These are positions in the flipper's child order, so reordering the children in the
         * layout means updating these values.
         */
        private const val VIEW_FLIPPER_CONTENT_INDEX = 1
        private const val VIEW_FLIPPER_ERROR_INDEX = 2

        /**
         * The type is put into the arguments Bundle as a Serializable, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(notificationsType: NotificationsType): NotificationTabFragment =
                NotificationTabFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(NOTIFICATIONS_TYPE_KEY, notificationsType)
                    }
                }
    }

    @Inject
    lateinit var presenter: NotificationTabPresenter
    @Inject
    lateinit var adapter: NotificationsAdapter

    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper
    @BindView(R.id.swipeToRefresh)
    lateinit var swipeToRefresh: SwipeRefreshLayout
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: EmptyRecyclerView
    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: Button
    @BindView(R.id.viewEmpty)
    lateinit var viewEmpty: EmptyView

    /**
     * Passed to the product, shop and category screens so those screens receive this notification
     * screen as their source.
     */
    private val analyticsMarkers = EventAttributes(source = "notification_screen")

    private lateinit var unbinder: Unbinder
    /**
     * Stays null when neither the host activity nor the parent fragment implements the interface,
     * and then unread-state updates are dropped.
     */
    private var loadedListener: NotificationsLoadedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first, and the parent fragment is used only if the activity
        // does not implement the listener.
        loadedListener = (context as? NotificationsLoadedListener) ?: parentFragment as? NotificationsLoadedListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_notifications_tab, container, false)

    /**
     * Injection has to come before bind and attachView, because presenter and adapter are lateinit
     * and are used right after.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)

        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)

        // A fragment created without newInstance has no type in its arguments, and the !! throws
        // here.
        val notificationsType = (arguments?.getSerializable(NOTIFICATIONS_TYPE_KEY) as? NotificationsType)!!

        buttonRetry.setOnClickListener { presenter.loadNotifications(notificationsType) }

        swipeToRefresh.setColorSchemeColors(ContextCompat.getColor(swipeToRefresh.context!!, R.color.colorAccent))
        swipeToRefresh.setOnRefreshListener {
            // The swipe spinner is hidden at once because loading state is shown by the flipper's
            // loading child, which showLoading switches to.
            swipeToRefresh.isRefreshing = false
            presenter.loadNotifications(notificationsType)
        }

        // Uses the default PagingRequest, so the first load starts at that request's offset.
        presenter.loadNotifications(notificationsType)
    }

    override fun onDestroyView() {
        // This still needs recyclerView, so it must run before unbinder.unbind() releases the
        // bound views.
        adapter.unbindVisibleHolders(recyclerView)
        presenter.detachView()
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun showNotifications(items: List<Notification<out NotificationContent>>, type: NotificationsType) {
        // The identity check runs setupList only on the first result; later results reuse the
        // setup, so the divider decoration is added once.
        if (recyclerView.adapter !== adapter) {
            setupList(type)
        }
        // Reports whether any item is unviewed. For example, [viewed, unviewed] gives true and an
        // all-viewed list gives false.
        loadedListener?.onNotificationsLoaded(type, items.any { !it.isViewed })
        adapter.setItems(items)
        setViewFlipperChild(VIEW_FLIPPER_CONTENT_INDEX)
    }

    private fun setupList(notificationsType: NotificationsType) {
        // The when must cover every NotificationsType, so adding a type needs a new empty-message
        // string here.
        viewEmpty.setEmptyMessage(getString(when (notificationsType) {
            NotificationsType.PROMOS -> R.string.notifications_empty_promos_text
            NotificationsType.ORDERS -> R.string.notifications_empty_orders_text
        }))

        adapter.clickListener = { presenter.onNotificationClicked(it) }
        adapter.setPagingListener(object : PagingListener {

            // Pages requested by the adapter are loaded for the same tab type.
            override fun onPagingRequested(request: PagingRequest) = presenter.loadNotifications(notificationsType, request)
        })

        recyclerView.adapter = adapter
        recyclerView.setEmptyView(viewEmpty)
        val dividerItemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(recyclerView.context!!, R.drawable.divider_white_three)
        // When the drawable cannot be resolved, DividerItemDecoration keeps its default divider.
        if (divider != null) {
            dividerItemDecoration.setDrawable(divider)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    override fun showLoading() = setViewFlipperChild(VIEW_FLIPPER_LOADING_INDEX)

    override fun showError() = setViewFlipperChild(VIEW_FLIPPER_ERROR_INDEX)

    private fun setViewFlipperChild(index: Int) {
        // The child changes only when it differs, so repeated calls for the same state do nothing.
        if (viewFlipper.displayedChild != index) {
            viewFlipper.displayedChild = index
        }
    }

    /**
     * The show methods are called by the presenter from onNotificationClicked, and each one opens
     * the matching screen.
     */
    override fun showOrder(orderId: String) = startActivity(OrderDetailsActivity.createStartIntent(context, orderId))

    override fun showNotificationPreview(data: InsertionMetaData) =
            startActivity(InsertionProductsActivity.createStartIntent(context!!, data))

    override fun showProduct(params: ProductParams) = startActivity(ProductActivity.createStartIntent(context!!, params, analyticsMarkers))

    override fun showShop(shopId: String) = startActivity(ShopActivity.createStartIntent(context, shopId, analyticsMarkers))

    override fun showCategory(category: Category) = startActivity(CategoryActivity.createStartIntent(context!!, category, analyticsMarkers))

    override fun showPromo(promocode: String?) = startActivity(PromoActivity.createStartIntent(context, promocode))
}
