/*
 * Shows a shop carousel that snaps one shop at a time, with a product grid below it for the shop
 * that has settled. bindTopShops stores the markers, loads the shop list into ShopAdapter and
 * fills the grid with the first shop's products. After that, the layout manager's listener calls
 * bindShop whenever a child is released. bindShop looks up that shop in the adapter, writes its
 * header fields and grid, and reports a shop view using the stored markers. Scale changes fade the
 * grid container, and one touch listener is shared by both lists and the item view.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.PagerSnapHelper
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.TopShopsModel
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.products.adapter.NestedScrollTouchListener
import store.panda.client.presentation.screens.products.adapter.ProductActionListener
import store.panda.client.presentation.screens.products.adapter.insertion.HeadLinersAdapter
import store.panda.client.presentation.screens.products.adapter.insertion.ShopAdapter
import store.panda.client.presentation.util.InsertionImageLayoutManager
import store.panda.client.presentation.util.formatQuantityWithZeroId
import store.panda.client.presentation.views.VectorsSupportTextView

/**
 * When showRating is false, the rating view is hidden once here, so the rating's visibility stays
 * fixed for the life of the holder.
 */
class BestShopsInsertionViewHolder(
    itemView: View, showRating: Boolean,
    private val onProductClickListener: ProductActionListener,
    onShopClickListener: ShopClickListener,
    private val actionViewTrackManager: AnalyticsTracker
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.textViewHeader)
    lateinit var textViewHeader: TextView
    @BindView(R.id.viewHeadlinersContainer)
    lateinit var viewHeadlinersContainer: View
    @BindView(R.id.recyclerViewHeadLiners)
    lateinit var recyclerViewHeadLiners: RecyclerView
    @BindView(R.id.recyclerViewItems)
    lateinit var recyclerViewItems: RecyclerView
    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: VectorsSupportTextView
    @BindView(R.id.textViewShopFeedbackCount)
    lateinit var textViewShopFeedbackCount: TextView
    @BindView(R.id.appCompatRatingBarShopRating)
    lateinit var appCompatRatingBarShopRating: me.zhanghai.android.materialratingbar.MaterialRatingBar
    @BindView(R.id.textViewToAll)
    lateinit var textViewToAll: TextView
    @BindView(R.id.rating)
    lateinit var rating: View

    private val itemsAdapter: ShopAdapter
    private val headlinersAdapter: HeadLinersAdapter
    /**
     * This single instance is attached to the carousel, the product grid and the item view.
     */
    private val touchListener = NestedScrollTouchListener()
    /**
     * Stays null until bindTopShops runs; bindShop passes whatever value is stored at the time.
     */
    private var markers: EventAttributes? = null

    init {
        ButterKnife.bind(this, itemView)
        if (!showRating) {
            rating.visibility = View.GONE
        }
        val context = itemView.context
        // The product grid adapter gets the product listener and tracker, while the shop adapter
        // gets only the shop click listener.
        headlinersAdapter = HeadLinersAdapter(onProductClickListener, actionViewTrackManager)
        itemsAdapter = ShopAdapter(onShopClickListener)
        val layoutManager = InsertionImageLayoutManager(context)
        recyclerViewItems.layoutManager = layoutManager
        // onChildReleased rebinds the title, rating and headliner grid to the shop behind the given
        // item view.
        layoutManager.setListener(object : InsertionImageLayoutManager.CenterChildListener {
            override fun onChildReleased(view: View) {
                bindShop(view)
            }

            // The alpha reported by the layout manager goes straight to the grid container, so the
            // products fade while the carousel is moving.
            override fun onScaleChanged(alpha: Float) {
                viewHeadlinersContainer.alpha = alpha
            }
        })
        // Snapping makes a fling settle on exactly one shop, which then triggers onChildReleased.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(recyclerViewItems)
        recyclerViewItems.addItemDecoration(InsertionShopsItemDecoration(context))

        recyclerViewItems.adapter = itemsAdapter
        recyclerViewItems.setOnTouchListener(touchListener)

        recyclerViewHeadLiners.adapter = headlinersAdapter
        recyclerViewHeadLiners.setOnTouchListener(touchListener)
        itemView.setOnTouchListener(touchListener)
    }


    private fun bindShop(view: View) {
        val position = recyclerViewItems.getChildAdapterPosition(view)
        val element = itemsAdapter.getItem(position)
        textViewTitle.text = element.shop.title
        // The badge goes in the end (right) slot, and passing 0 clears it, so a reused view does
        // not keep the badge of a verified shop.
        textViewTitle.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (element.shop.isShopVerified) R.drawable.ic_shop_verified_bottom_9 else 0, 0
        )
        // The accessibility label joins the title and the verified text, and is reset to null
        // otherwise so a stale label is not kept.
        if (element.shop.isShopVerified) {
            textViewTitle.contentDescription = element.shop.title + " " + textViewTitle.context.getString(R.string.description_shop_verified)
        } else {
            textViewTitle.contentDescription = null
        }
        appCompatRatingBarShopRating.rating = element.shop.rating
        textViewShopFeedbackCount.text = view.context.formatQuantityWithZeroId(
            R.plurals.plural_review, R.string.review_count_zero, element.shop.numberOfReviews,
            element.shop.numberOfReviews
        )
        // The grid has at most four columns: six products give 4 columns, and three products give
        // 3.
        val spanCount = if (element.products.size > 4) 4 else element.products.size
        // A new GridLayoutManager is built on every rebind because the column count depends on the
        // current shop.
        recyclerViewHeadLiners.layoutManager = GridLayoutManager(view.context, spanCount)
        headlinersAdapter.setProducts(element.products, markers)
        // A shop view is reported each time a shop settles, so the same shop can be reported more
        // than once.
        actionViewTrackManager.trackShopView(element.shop, markers)
    }


    fun bindTopShops(topShopsModel: TopShopsModel, markers: EventAttributes?) {
        this.markers = markers
        textViewHeader.text = topShopsModel.title
        // The markers are handed to the shop adapter before the items are set.
        itemsAdapter.setMarkers(markers)
        itemsAdapter.setItems(topShopsModel.list)
        // The list must be non-empty because item 0 is read; this fills the grid before any
        // carousel child has been released.
        headlinersAdapter.setProducts(topShopsModel.list[0].products, this.markers)
    }

    companion object
}
