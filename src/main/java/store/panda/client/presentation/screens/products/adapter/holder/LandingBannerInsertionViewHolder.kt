/*
 * Shows a landing banner as one row of the products list. Binding loads the banner image at full
 * screen width, records a banner analytics event on tap, and passes the landing to the click
 * listener. It also reports the banner view to the tracker. Views are injected once in the
 * constructor, so bind can run again whenever the row is reused.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.LandingData
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.products.adapter.OnInsertionItemClickListener
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.ImageUrlUtils

class LandingBannerInsertionViewHolder(
        itemView: View,
        private val onLandingClickListener: OnInsertionItemClickListener,
        private val actionViewTrackManager: AnalyticsTracker
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.imageViewPromo) lateinit var imageViewPromo: ImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(landingData: LandingData, categoryId: String) {
        ImageLoader.loadImageWithWidthMode(imageViewPromo, landingData.image, ImageUrlUtils.ImageWidthMode.FULL_SCREEN_WIDTH)
        imageViewPromo.setOnClickListener {
            Analytics.trackEventWithVarargs(
                    Analytics.AnalyticsAction.ACTION_BANNER,
                    Parameter("banner_id", landingData.id),
                    Parameter("type", "landing")
            )
            onLandingClickListener.onInsertionItemClick(landingData.landing)
        }
        // This runs on every bind, not on tap, so a row rebound while scrolling reports the same
        // banner again with the given category id.
        actionViewTrackManager.trackLandingBanner(landingData, categoryId)
    }
}
