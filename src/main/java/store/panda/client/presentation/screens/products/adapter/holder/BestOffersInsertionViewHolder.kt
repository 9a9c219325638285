/*
 * Shows a titled horizontal carousel of best-offer products with an optional all-products link.
 * Setup in init happens once per holder: the carousel gets page snapping, a decoration and a
 * NestedScrollTouchListener shared with the row, so horizontal swipes are not taken by the outer
 * list. Each bind builds a new InsertionProductAdapter over the insertion's list and reuses the
 * holder's layout manager. The link shows only when both its button and the insertion metadata
 * exist, and its tap hands that metadata on.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.PagerSnapHelper
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

import store.panda.client.data.model.BestOffers
import store.panda.client.data.model.InsertionMetaData
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.products.adapter.NestedScrollTouchListener
import store.panda.client.presentation.screens.products.adapter.OnInsertionWithProductsClickListener
import store.panda.client.presentation.screens.products.adapter.ProductActionListener
import store.panda.client.presentation.screens.products.adapter.products.InsertionProductAdapter
import store.panda.client.presentation.views.CenterZoomHorizontalLinearLayoutManager
import store.panda.client.presentation.views.InsertionsCarouselDecoration

class BestOffersInsertionViewHolder(itemView: View,
                                    private val onProductClickListener: ProductActionListener,
                                    private val onInsertionWithProductsClickListener: OnInsertionWithProductsClickListener,
                                    private val actionViewTrackManager: AnalyticsTracker)
    : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.recyclerViewProducts)
    lateinit var recyclerViewProducts: RecyclerView

    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView

    @BindView(R.id.textViewTimer)
    lateinit var textViewTimer: TextView

    @BindView(R.id.textViewToAll)
    lateinit var textViewToAll: TextView

    /**
     * Held once per holder and added to the carousel a single time from init, so binds never stack
     * decorations.
     */
    private val snapHelper = InsertionsCarouselDecoration(itemView.getContext())
    private val layoutManager = CenterZoomHorizontalLinearLayoutManager(itemView.getContext(), false)

    /**
     * One instance serves both the carousel and the row, so both share its cached parent lookups.
     */
    private val scrollTouchListener = NestedScrollTouchListener()

    init {
        ButterKnife.bind(this, itemView)

        // Makes each fling settle on a single product.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(recyclerViewProducts)

        // Posted to the view's message queue, so the decoration is added after init returns rather
        // than inside it.
        recyclerViewProducts.post { recyclerViewProducts.addItemDecoration(snapHelper) }
        recyclerViewProducts.setOnTouchListener(scrollTouchListener)
        itemView.setOnTouchListener(scrollTouchListener)
    }

    fun bind(markers: EventAttributes, insertion: BestOffers, insertionMetaData: InsertionMetaData?) {
        // A fresh adapter on every bind carries the current list and markers; nothing from the
        // previous insertion is reused.
        val adapter = InsertionProductAdapter(insertion.list, onProductClickListener, markers, actionViewTrackManager)

        textViewTitle.setText(insertion.title)
        textViewTitle.setVisibility(View.VISIBLE)

        // The same layout manager instance is set again on every bind.
        recyclerViewProducts.setLayoutManager(layoutManager)
        recyclerViewProducts.setAdapter(adapter)
        recyclerViewProducts.setHasFixedSize(true)

        // Both checks are needed: without metadata the tap would have nothing to pass, so the link
        // hides even if a button exists.
        if (insertion.viewProductsButton != null && insertionMetaData != null) {
            textViewToAll.setVisibility(View.VISIBLE)
            textViewToAll.text = insertion.viewProductsButton?.title
            textViewToAll.setOnClickListener { onInsertionWithProductsClickListener.onInsertionWithProductsClick(insertionMetaData) }
        } else {
            // GONE also frees its space; the old click listener stays but cannot fire while
            // hidden.
            textViewToAll.setVisibility(View.GONE)
        }
    }
}
