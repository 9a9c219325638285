/*
 * Shows a horizontal carousel of points products as one row of the products list. The constructor
 * injects views, attaches paging snap, schedules the item decoration and installs a shared touch
 * listener. Each bind then builds a fresh adapter from the insertion's list and fills the title.
 * The optional "to all" link forwards the insertion metadata to its listener.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.PagerSnapHelper
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.InsertionMetaData
import store.panda.client.data.model.ProductsForPoints
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.products.adapter.NestedScrollTouchListener
import store.panda.client.presentation.screens.products.adapter.OnInsertionWithProductsClickListener
import store.panda.client.presentation.screens.products.adapter.ProductActionListener
import store.panda.client.presentation.screens.products.adapter.products.InsertionProductAdapter
import store.panda.client.presentation.views.CenterZoomHorizontalLinearLayoutManager
import store.panda.client.presentation.views.InsertionsCarouselDecoration

class ProductForPointsInsertionViewHolder(
        itemView: View,
        private val onProductClickListener: ProductActionListener,
        private val onInsertionWithProductsClickListener: OnInsertionWithProductsClickListener,
        private val actionViewTrackManager: AnalyticsTracker
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.recyclerViewProducts) lateinit var recyclerViewProducts: RecyclerView
    @BindView(R.id.textViewTimer) lateinit var textViewTimer: TextView
    @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView
    @BindView(R.id.textViewToAll) lateinit var textViewToAll: TextView

    /**
     * Decoration, layout manager and touch listener are created once per holder and reused across
     * every bind of this row.
     */
    private val decoration = InsertionsCarouselDecoration(itemView.context)
    private val layoutManager = CenterZoomHorizontalLinearLayoutManager(itemView.context, false)
    private val touchListener = NestedScrollTouchListener()

    init {
        ButterKnife.bind(this, itemView)

        val snapHelper = PagerSnapHelper()
        // Snapping makes a fling settle on a single centred card instead of stopping between
        // items.
        snapHelper.attachToRecyclerView(recyclerViewProducts)

        // The decoration is added through post in the constructor, so it is attached once per
        // holder. Adding it in bind would stack another decoration on each rebind.
        recyclerViewProducts.post { recyclerViewProducts.addItemDecoration(decoration) }

        // The same listener instance sits on both the inner carousel and the row itself, so both
        // share one state for nested horizontal scrolling.
        recyclerViewProducts.setOnTouchListener(touchListener)
        itemView.setOnTouchListener(touchListener)
    }

    fun bind(markers: EventAttributes, insertion: ProductsForPoints, insertionMeta: InsertionMetaData?) {
        // A new adapter is built on each bind, so recycled rows never show products from the
        // previous insertion.
        val adapter = InsertionProductAdapter(insertion.list, onProductClickListener, markers, actionViewTrackManager)

        textViewTitle.text = insertion.title
        textViewTitle.setVisibility(View.VISIBLE)

        recyclerViewProducts.setLayoutManager(layoutManager)
        recyclerViewProducts.setAdapter(adapter)
        recyclerViewProducts.setHasFixedSize(true)

        val viewProductsButton = insertion.viewProductsButton
        // The link needs both the button and the metadata. For example, a button with null
        // metadata still hides it. GONE also drops its space, and a reused row never keeps a stale
        // visible link.
        if (viewProductsButton != null && insertionMeta != null) {
            textViewToAll.visibility = View.VISIBLE
            textViewToAll.text = viewProductsButton.title
            textViewToAll.setOnClickListener { onInsertionWithProductsClickListener.onInsertionWithProductsClick(insertionMeta) }
        } else {
            textViewToAll.visibility = View.GONE
        }
    }
}
