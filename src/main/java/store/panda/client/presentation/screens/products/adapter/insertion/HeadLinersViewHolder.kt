/*
 * Binds one MarkedProduct to an image view. It loads the product image with a placeholder, routes
 * image clicks to the product listener together with the item's markers, and reports an impression
 * to the tracker.
 */
package store.panda.client.presentation.screens.products.adapter.insertion

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.screens.products.adapter.NestedScrollTouchListener
import store.panda.client.presentation.screens.products.adapter.ProductActionListener
import store.panda.client.presentation.util.ImageLoader

class HeadLinersViewHolder(
        private val view: View,
        val onProductClickListener: ProductActionListener,
        private val actionViewTrackManager: AnalyticsTracker
) : ItemViewHolder<MarkedProduct>(view) {

    @BindView(R.id.imageView)
    lateinit var imageView: ImageView

    init {
        ButterKnife.bind(this, view)
        imageView.setOnTouchListener(NestedScrollTouchListener())
    }

    /**
     * Runs on every bind, so an impression is tracked each time a holder is rebound. The click
     * listener is replaced each time so that it always refers to the current product.
     */
    override fun bind(entity: MarkedProduct) = with(entity) {
        ImageLoader.loadRoundedImageWithPlaceholder(imageView, product.image, R.drawable.ic_insertion_placeholder)
        imageView.setOnClickListener { onProductClickListener.onProductClick(product, markers) }
        actionViewTrackManager.trackProductImpression(product, markers, false)
    }
}
