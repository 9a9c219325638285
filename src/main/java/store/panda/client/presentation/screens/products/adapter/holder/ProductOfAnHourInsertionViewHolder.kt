/*
 * Shows a timed carousel of products of the hour as one row of the products list, with a countdown
 * label. The constructor injects views, attaches paging snap, schedules the decoration and
 * installs a shared touch listener. Bind stores the minutes left in the analytics markers before
 * building the adapter, then fills the title and the timer. The time left is always recomputed
 * from the clock, so updateTimer can be called repeatedly to refresh the label without any stored
 * state.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.PagerSnapHelper
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.ProductsOfAnHour
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.products.adapter.NestedScrollTouchListener
import store.panda.client.presentation.screens.products.adapter.ProductActionListener
import store.panda.client.presentation.screens.products.adapter.products.InsertionProductAdapter
import store.panda.client.presentation.util.PriceFormatter
import store.panda.client.presentation.views.CenterZoomHorizontalLinearLayoutManager
import store.panda.client.presentation.views.InsertionsCarouselDecoration

class ProductOfAnHourInsertionViewHolder(
        itemView: View,
        private val onProductClickListener: ProductActionListener,
        private val actionViewTrackManager: AnalyticsTracker
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.recyclerViewProducts) lateinit var recyclerViewProducts: RecyclerView
    @BindView(R.id.textViewTimer) lateinit var textViewTimer: TextView
    @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView

    private val decoration = InsertionsCarouselDecoration(itemView.context)
    private val layoutManager = CenterZoomHorizontalLinearLayoutManager(itemView.context, false)
    private val touchListener = NestedScrollTouchListener()

    init {
        ButterKnife.bind(this, itemView)

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerViewProducts)

        // The decoration is posted once from the constructor. Adding it in bind would stack a copy
        // on each rebind.
        recyclerViewProducts.post { recyclerViewProducts.addItemDecoration(decoration) }

        // One listener instance is shared by the carousel and the row, so both use the same state
        // for nested horizontal scrolling.
        recyclerViewProducts.setOnTouchListener(touchListener)
        itemView.setOnTouchListener(touchListener)
    }

    fun bind(markers: EventAttributes, insertion: ProductsOfAnHour) {
        // This must run before the adapter is built, since the adapter receives these markers.
        // Integer division gives whole minutes, truncated toward zero: 150 seconds gives "2", and
        // -30 seconds after expiry gives "0".
        markers.url = (timeLeft(insertion) / 60).toString()

        val adapter = InsertionProductAdapter(insertion.list, onProductClickListener, markers, actionViewTrackManager)

        textViewTitle.text = insertion.title
        textViewTitle.setVisibility(View.VISIBLE)

        recyclerViewProducts.setLayoutManager(layoutManager)
        recyclerViewProducts.setAdapter(adapter)
        recyclerViewProducts.setHasFixedSize(true)

        // The timer is made visible and filled right away, so a rebound row never shows a blank or
        // stale countdown.
        textViewTimer.visibility = View.VISIBLE
        updateTimer(insertion)
    }

    fun updateTimer(insertion: ProductsOfAnHour) {
        val context = textViewTimer.context
        val timeLeftSeconds = timeLeft(insertion)
        // Zero or fewer seconds shows the expired text. For example, secondsLeft 3600 with
        // initSince 1000 seconds ago leaves 2600, which is formatted as a countdown.
        if (timeLeftSeconds > 0) {
            val formattedTimeLeft = PriceFormatter.formatCountdown(context, timeLeftSeconds)
            textViewTimer.text = formattedTimeLeft
        } else {
            textViewTimer.setText(context.getString(R.string.product_promo_time_expired))
        }
    }

    // Seconds left, minus the seconds elapsed since the insertion was initialised.
    private fun timeLeft(insertion: ProductsOfAnHour): Long = insertion.secondsLeft - (System.currentTimeMillis() / 1000 - insertion.initSince)
}
