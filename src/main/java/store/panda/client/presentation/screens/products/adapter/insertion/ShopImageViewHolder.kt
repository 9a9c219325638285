/*
 * Shows one shop's icon as a rounded image and reports clicks on it, passing the shop and the
 * markers fixed at construction to the ShopClickListener.
 */
package store.panda.client.presentation.screens.products.adapter.insertion

import android.view.View
import android.widget.ImageView
import store.panda.client.R
import store.panda.client.data.model.TopShopItemModel
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.screens.products.adapter.NestedScrollTouchListener
import store.panda.client.presentation.screens.products.adapter.holder.ShopClickListener
import store.panda.client.presentation.util.ImageLoader

class ShopImageViewHolder(
        private val view: View,
        private val onShopClickListener: ShopClickListener,
        private val markers: EventAttributes?
) : ItemViewHolder<TopShopItemModel>(view) {

    /**
     * The inflated item view itself must be an ImageView, or this cast throws ClassCastException.
     */
    private val shopImageView: ImageView = view as ImageView

    init {
        itemView.setOnTouchListener(NestedScrollTouchListener())
    }

    override fun bind(entity: TopShopItemModel) {
        ImageLoader.loadRoundedImageWithPlaceholder(shopImageView, entity.shop.icon, R.drawable.ic_insertion_placeholder)
        // Replaced on each bind so that a recycled holder reports the shop it currently shows.
        shopImageView.setOnClickListener { onShopClickListener.onShopClicked(entity.shop, markers) }
    }
}
