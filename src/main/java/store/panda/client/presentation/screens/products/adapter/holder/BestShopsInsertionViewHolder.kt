package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.am
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.cart.TopShopsModel
import store.panda.client.domain.analytics.common.AnalyticsMarkers
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.products.adapter.InsertionTouchListener
import store.panda.client.presentation.screens.products.adapter.ProductSimilarListener
import store.panda.client.presentation.screens.products.adapter.insertion.HeadlinersAdapter
import store.panda.client.presentation.screens.products.adapter.insertion.ItemsAdapter
import store.panda.client.presentation.util.InsertionImageLayoutManager
import store.panda.client.presentation.util.formatQuantityWithZeroId
import store.panda.client.presentation.views.VectorsSupportTextView

/**
 * Holder for the top-shops insertion: a shop carousel on top, and the title, rating and headliner
 * product grid below, which follow whichever shop the layout manager listener reports.
 */
class BestShopsInsertionViewHolder(
    itemView: View, showRating: Boolean,
    private val onProductClickListener: ProductSimilarListener,
    onShopClickListener: ShopClickListener,
    private val actionViewTrackManager: AnalyticsTracker
) : RecyclerView.ViewHolder(itemView) {

    @BindView
    lateinit var textViewHeader: TextView
    @BindView
    lateinit var viewHeadlinersContainer: View
    @BindView
    lateinit var recyclerViewHeadLiners: RecyclerView
    @BindView
    lateinit var recyclerViewItems: RecyclerView
    @BindView
    lateinit var textViewTitle: VectorsSupportTextView
    @BindView
    lateinit var textViewShopFeedbackCount: TextView
    @BindView
    lateinit var appCompatRatingBarShopRating: me.a.a.a.c_2
    @BindView
    lateinit var textViewToAll: TextView
    @BindView
    lateinit var rating: View

    private val itemsAdapter: ItemsAdapter
    private val headlinersAdapter: HeadlinersAdapter
    private val touchListener = InsertionTouchListener()
    private var markers: AnalyticsMarkers? = null

    init {
        // Binding must run first, because every lateinit @BindView field is read later in this
        // init block.
        ButterKnife.a(this, itemView)
        // The rating view is hidden only here, so showRating holds for the whole life of the
        // holder.
        if (!showRating) {
            rating.visibility = View.GONE
        }
        val context = itemView.context
        headlinersAdapter = HeadlinersAdapter(onProductClickListener, actionViewTrackManager)
        itemsAdapter = ItemsAdapter(onShopClickListener)
        val layoutManager = InsertionImageLayoutManager(context)
        recyclerViewItems.layoutManager = layoutManager
        // onItemClick rebinds the title, rating and headliner grid to the shop behind the given
        // item view.
        layoutManager.setListener(object : InsertionImageLayoutManager.Listener {
            override fun onItemClick(view: View) {
                bindShop(view)
            }

            override fun onAlphaChanged(alpha: Float) {
                viewHeadlinersContainer.alpha = alpha
            }
        })
        val pagerSnapHelper = am()
        pagerSnapHelper.a(recyclerViewItems)
        recyclerViewItems.a(SpacingItemDecoration(context))

        recyclerViewItems.adapter = itemsAdapter
        // The three views share one touch listener instance, so it sees touches from both lists
        // and the root.
        recyclerViewItems.setOnTouchListener(touchListener)

        recyclerViewHeadLiners.adapter = headlinersAdapter
        recyclerViewHeadLiners.setOnTouchListener(touchListener)
        itemView.setOnTouchListener(touchListener)
    }


    private fun bindShop(view: View) {
        val position = recyclerViewItems.f(view)
        val element = itemsAdapter.getItem(position)
        textViewTitle.text = element.shop.title
        textViewTitle.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (element.shop.isShopVerified) R.drawable.ic_shop_verified_bottom_9 else 0, 0
        )
        if (element.shop.isShopVerified) {
            textViewTitle.contentDescription = element.shop.title + " " + textViewTitle.context.getString(R.string.description_shop_verified)
        }
        appCompatRatingBarShopRating.rating = element.shop.rating
        textViewShopFeedbackCount.text = formatQuantityWithZeroId(
            view.context,
            R.plurals.plural_review, R.string.review_count_zero, element.shop.numberOfReviews,
            element.shop.numberOfReviews
        )
        // The grid has at most 4 columns: 3 products give 3 columns, and 6 give 4. products must
        // be non-empty, since GridLayoutManager rejects a span count below 1.
        val spanCount = if (element.products.size > 4) 4 else element.products.size
        recyclerViewHeadLiners.layoutManager = GridLayoutManager(view.context, spanCount)
        // markers comes from the last bindTopShops call and is null before the first one.
        headlinersAdapter.bindProducts(element.products, markers)
        actionViewTrackManager.trackShopView(element.shop, markers)
    }


    fun bindTopShops(topShopsModel: TopShopsModel, markers: AnalyticsMarkers?) {
        // Stored for bindShop, which runs later from the layout manager listener.
        this.markers = markers
        textViewHeader.text = topShopsModel.title
        itemsAdapter.setMarkers(markers)
        itemsAdapter.setItems(topShopsModel.list)
        // Until the listener reports a shop, the grid shows the first shop's products. list must
        // be non-empty, or list[0] throws.
        headlinersAdapter.bindProducts(topShopsModel.list[0].products, this.markers)
    }

    companion object
}
