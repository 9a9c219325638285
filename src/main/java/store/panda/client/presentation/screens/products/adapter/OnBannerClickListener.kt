/*
 * Callback for banner taps; holders pass the promo with its markers.
 */
package store.panda.client.presentation.screens.products.adapter

import store.panda.client.presentation.screens.products.adapter.holder.MarkedBanner

interface OnBannerClickListener {
    fun onBannerClick(banner: MarkedBanner)
}
