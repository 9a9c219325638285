package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.cart.Shop
import store.panda.client.domain.analytics.common.AnalyticsMarkers
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.formatQuantityWithZeroId

/**
 * Holder for a single shop card with picture, icon, verified title, rating and review count.
 * Tapping anywhere on the card opens the shop.
 */
class BrandInsertionViewHolder(
    itemView: View,
    private val onShopClickListener: ShopClickListener,
    private val actionViewTrackManager: AnalyticsTracker
) : RecyclerView.ViewHolder(itemView) {

    @BindView
    lateinit var rootView: View
    @BindView
    lateinit var imageViewPicture: ImageView
    @BindView
    lateinit var imageViewIcon: ImageView
    @BindView
    lateinit var textViewFeedbackCount: TextView
    @BindView
    lateinit var textViewTitle: TextView
    @BindView
    lateinit var ratingBar: me.a.a.a.c_2

    init {
        ButterKnife.a(this, itemView)
    }

    fun bindShop(shop: Shop, markers: AnalyticsMarkers) {
        // Tracked on every bind, so a recycled holder reports a view each time it shows a shop.
        actionViewTrackManager.trackShopView(shop, markers)
        textViewFeedbackCount.text = formatQuantityWithZeroId(
            itemView.context,
            R.plurals.plural_review, R.string.review_count_zero, shop.numberOfReviews, shop.numberOfReviews
        )
        textViewTitle.text = shop.title
        textViewTitle.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (shop.isShopVerified) R.drawable.ic_shop_verified_bottom_12 else 0, 0
        )
        if (shop.isShopVerified) {
            textViewTitle.contentDescription = shop.title + " " + textViewTitle.context.getString(R.string.description_shop_verified)
        }
        ratingBar.rating = shop.rating
        ImageLoader.load(imageViewPicture, shop.image, 8, b.a.a.a.c_2.a_2.TOP)
        ImageLoader.loadIcon(imageViewIcon, shop.icon)
        // The lambda captures this shop and these markers. Each rebind replaces it, so a click
        // always goes to the shop bound last.
        rootView.setOnClickListener { onShopClickListener.onShopClicked(shop, markers) }
    }
}
