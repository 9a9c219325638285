/*
 * Callback that receives a tapped shop and its analytics attributes, which may be null.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import store.panda.client.data.model.Shop
import store.panda.client.domain.analytics.common.EventAttributes

interface ShopClickListener {
    fun onShopClicked(shop: Shop, eventAttributes: EventAttributes?)
}
