/*
 * Supplies a list of shop icons, one ShopImageViewHolder per TopShopItemModel, where each holder
 * forwards clicks together with the adapter's markers.
 */
package store.panda.client.presentation.screens.products.adapter.insertion

import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.TopShopItemModel
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.base.ListAdapter
import store.panda.client.presentation.screens.products.adapter.holder.ShopClickListener

class ShopAdapter(private val onShopClickListener: ShopClickListener) : ListAdapter<TopShopItemModel>() {

    private var markers: EventAttributes? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<TopShopItemModel> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_image, parent, false)
        // The markers field is read here, when a holder is created, so setMarkers only affects
        // holders created after it is called. Existing holders keep the value they were built
        // with.
        return ShopImageViewHolder(view, onShopClickListener, markers)
    }

    fun setMarkers(markers: EventAttributes?) {
        this.markers = markers
    }

    fun getItem(position: Int): TopShopItemModel = items[position]
}
