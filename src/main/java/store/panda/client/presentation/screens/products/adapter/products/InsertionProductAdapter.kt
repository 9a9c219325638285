/*
 * Feeds a fixed list of ProductSummary items into InsertionProductViewHolder rows. Every row
 * shares the same markers and a list-wide discount flag, and every bind also reports an impression
 * to the tracker.
 */
package store.panda.client.presentation.screens.products.adapter.products

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.ProductSummary
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.products.adapter.ProductActionListener

class InsertionProductAdapter(
        private val items: List<ProductSummary>,
        private val onProductClickListener: ProductActionListener,
        private val markers: EventAttributes,
        private val actionViewTrackManager: AnalyticsTracker
) : RecyclerView.Adapter<InsertionProductViewHolder>() {

    /**
     * Computed once from the list passed in, and true if any item has a discount above zero. For
     * example, discounts 0, 15 and 0 give true, so rows without a discount still reserve the badge
     * space.
     */
    private val hasDiscount = items.any { it.discount > 0 }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsertionProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_insertion, parent, false)
        return InsertionProductViewHolder(view, onProductClickListener)
    }

    override fun onBindViewHolder(holder: InsertionProductViewHolder, position: Int) {
        val product = items[position]
        holder.bindProduct(product, hasDiscount, markers)
        // Runs on each bind, so scrolling back to a row reports its impression again.
        actionViewTrackManager.trackProductImpression(product, markers, true)
    }
}
