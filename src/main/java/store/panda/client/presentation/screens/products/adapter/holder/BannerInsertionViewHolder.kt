/*
 * Renders a banner insertion within the product list. bind fills the image at full screen width,
 * colors the row from the promo, tells the analytics tracker the banner was shown and routes image
 * taps to the banner listener. One MarkedBanner, built from promo, markers and the nullable
 * insertion metadata, serves both the shown event and the click.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

import store.panda.client.data.model.InsertionMetaData
import store.panda.client.data.model.Promo
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.products.adapter.OnBannerClickListener
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.ImageUrlUtils

class BannerInsertionViewHolder(itemView: View,
                                private val onBannerClickListener: OnBannerClickListener,
                                private val actionViewTrackManager: AnalyticsTracker)
    : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.imageViewPromo)
    lateinit var imageViewPromo: ImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(banner: Promo, insertionMetaData: InsertionMetaData?, bannerMarkers: EventAttributes) {
        ImageLoader.loadImageWithWidthMode(imageViewPromo, banner.image, ImageUrlUtils.ImageWidthMode.FULL_SCREEN_WIDTH)
        applyBackground(itemView, banner)

        val markedBanner = MarkedBanner(banner, bannerMarkers, insertionMetaData)
        // Runs on each bind, so rebinding the same banner reports it again.
        actionViewTrackManager.trackBannerShown(markedBanner)
        // Overwrites the listener set for whatever banner this holder showed before.
        imageViewPromo.setOnClickListener { onBannerClickListener.onBannerClick(markedBanner) }
    }

/**
 * A bad color string is caught and passed to Timber.e; the background then keeps its earlier
 * value.
 */
private fun applyBackground(view: View, banner: Promo) {
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a color name like red.
        try {
            val color = Color.parseColor(banner.background)
            view.setBackgroundColor(color)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
