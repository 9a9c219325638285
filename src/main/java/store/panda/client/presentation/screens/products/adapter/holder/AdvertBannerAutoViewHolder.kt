/*
 * Shows one promo banner in a list row. bind loads the image at full screen width, paints the row
 * from the promo's color string, reports the banner as shown and wires image taps to the banner
 * listener. The tap passes the same MarkedBanner that was tracked, so the shown and click events
 * carry identical markers and metadata.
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

class AdvertBannerAutoViewHolder(itemView: View,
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
        // Each call to bind reports a show, so a row bound again reports again.
        actionViewTrackManager.trackBannerShown(markedBanner)
        // Replaces any earlier listener, so a recycled holder only reports its current banner.
        imageViewPromo.setOnClickListener { onBannerClickListener.onBannerClick(markedBanner) }
    }

/**
 * A string Color.parseColor rejects is logged and the row keeps its old background, which after
 * recycling may be an earlier banner's color.
 */
private fun applyBackground(view: View, banner: Promo) {
        try {
            val color = Color.parseColor(banner.background)
            view.setBackgroundColor(color)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
