/*
 * Supplies a list of small rounded product images. setProducts wraps each Product, together with
 * one shared set of analytics markers, into a MarkedProduct item and hands the list to the base
 * ListAdapter. Each row is a HeadLinersViewHolder that receives the click listener and tracker
 * given to this adapter.
 */
package store.panda.client.presentation.screens.products.adapter.insertion

import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.Product
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.base.ListAdapter
import store.panda.client.presentation.screens.products.adapter.ProductActionListener

class HeadLinersAdapter(
        private val onProductClickListener: ProductActionListener,
        private val actionViewTrackManager: AnalyticsTracker
) : ListAdapter<MarkedProduct>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<MarkedProduct> {
        return HeadLinersViewHolder(LayoutInflater.from(parent.context)
                                            .inflate(R.layout.item_shop_image_small, parent, false),
                onProductClickListener, actionViewTrackManager)
    }

    /**
     * A null products list yields an empty item list. Every product gets the same markers
     * reference, which may itself be null.
     */
    fun setProducts(products: List<Product>?, markers: EventAttributes?) {
        val markedProducts = arrayListOf<MarkedProduct>()
        products?.forEach { product -> markedProducts.add(MarkedProduct(product, markers)) }
        super.setItems(markedProducts)
    }
}
