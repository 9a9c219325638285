/*
 * Binds a promo banner row: the image is loaded at full screen width and the background is taken
 * from the promo's color. The banner is wrapped once with its markers and metadata, reported to
 * the tracker as shown, and that same wrapper is what the listener receives on a tap, so both
 * events describe the same banner.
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

class AdvertBannerManualViewHolder(itemView: View,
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
        // A show is reported on every bind, not once per banner.
        actionViewTrackManager.trackBannerShown(markedBanner)
        // Setting the listener on each bind overwrites the one left by a previous banner in this
        // recycled holder.
        imageViewPromo.setOnClickListener { onBannerClickListener.onBannerClick(markedBanner) }
    }

/**
 * Errors from Color.parseColor are logged, not rethrown, so a bad color never stops the row from
 * binding, and the previous background stays.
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
