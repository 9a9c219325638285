/*
 * Shows a horizontal carousel of fast-delivery products as one row of the products list. The
 * constructor binds the views, attaches a pager snap helper, queues the carousel decoration, and
 * sets one touch listener on both the carousel and the row. bind then fills the header and gives
 * the carousel a new adapter built from the insertion's products. The "to all" link appears only
 * when the insertion has a button and metadata is given, and clicking it hands that metadata to
 * the insertion click listener.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.PagerSnapHelper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.FastDeliveryProducts
import store.panda.client.data.model.InsertionMetaData
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.products.adapter.NestedScrollTouchListener
import store.panda.client.presentation.screens.products.adapter.OnInsertionWithProductsClickListener
import store.panda.client.presentation.screens.products.adapter.ProductActionListener
import store.panda.client.presentation.screens.products.adapter.products.InsertionProductAdapter
import store.panda.client.presentation.views.CenterZoomHorizontalLinearLayoutManager
import store.panda.client.presentation.views.InsertionsCarouselDecoration

class FastDeliveryProductsInsertionViewHolder(
    itemView: View,
    private val onProductClickListener: ProductActionListener,
    private val onInsertionWithProductsClickListener: OnInsertionWithProductsClickListener,
    private val actionViewTrackManager: AnalyticsTracker
): RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.imageViewIcon) lateinit var imageViewIcon: ImageView
    @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView
    @BindView(R.id.textViewToAll) lateinit var textViewToAll: TextView
    @BindView(R.id.textViewTimer) lateinit var textViewTimer: TextView
    @BindView(R.id.recyclerViewProducts) lateinit var recyclerViewProducts: RecyclerView

    /**
     * Decoration, layout manager and touch listener are created once per holder and reused on
     * every bind, so rebinding never stacks another decoration.
     */
    private val itemDecoration = InsertionsCarouselDecoration(itemView.context)
    private val layoutManager = CenterZoomHorizontalLinearLayoutManager(itemView.context, false)
    private val touchListener = NestedScrollTouchListener()

    init {
        ButterKnife.bind(this, itemView)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerViewProducts)

        // The decoration is added through post, so it is attached after the current work on the
        // view's message queue rather than inside the constructor.
        recyclerViewProducts.post(object : Runnable {
            override fun run() {
                recyclerViewProducts.addItemDecoration(itemDecoration)
            }
        })

        // The same listener instance handles touches on the nested carousel and on the whole row.
        recyclerViewProducts.setOnTouchListener(touchListener)
        itemView.setOnTouchListener(touchListener)
    }

    fun bind(markers: EventAttributes, insertion: FastDeliveryProducts, insertionMetaData: InsertionMetaData?) {
        // A new adapter is built on each bind, so the carousel always shows this insertion's list.
        val adapter = InsertionProductAdapter(insertion.list, onProductClickListener, markers, actionViewTrackManager)
        imageViewIcon.visibility = View.VISIBLE
        textViewTitle.text = insertion.title
        textViewTitle.visibility = View.VISIBLE
        recyclerViewProducts.layoutManager = layoutManager
        recyclerViewProducts.adapter = adapter
        recyclerViewProducts.setHasFixedSize(true)
        // If either value is missing, the link is hidden and no listener is set. For example, a
        // button with null metadata still gives GONE.
        if (insertion.viewProductsButton == null || insertionMetaData == null) {
            textViewToAll.visibility = View.GONE
            return
        }
        textViewToAll.visibility = View.VISIBLE
        textViewToAll.text = insertion.viewProductsButton.title
        textViewToAll.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                // Captures the non-null metadata from this bind call.
                onInsertionWithProductsClickListener.onInsertionWithProductsClick(insertionMetaData)
            }
        })

    }

}
