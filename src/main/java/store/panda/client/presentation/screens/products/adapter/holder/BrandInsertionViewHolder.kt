/*
 * Fills one shop card in bindShop: it reports the shop view, then writes the review count, the
 * title with its verified badge and label, and the rating. It also loads the picture and the icon,
 * and routes clicks to the listener with the shop and markers. Every call overwrites all of these
 * fields, so a recycled holder shows only the newly bound shop.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.Shop
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.formatQuantityWithZeroId

class BrandInsertionViewHolder(
    itemView: View,
    private val onShopClickListener: ShopClickListener,
    private val actionViewTrackManager: AnalyticsTracker
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.rootView)
    lateinit var rootView: View
    @BindView(R.id.imageViewPicture)
    lateinit var imageViewPicture: ImageView
    @BindView(R.id.imageViewIcon)
    lateinit var imageViewIcon: ImageView
    @BindView(R.id.textViewFeedbackCount)
    lateinit var textViewFeedbackCount: TextView
    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView
    @BindView(R.id.ratingBar)
    lateinit var ratingBar: me.zhanghai.android.materialratingbar.MaterialRatingBar

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindShop(shop: Shop, markers: EventAttributes) {
        // Tracking runs on every bind, before any view is updated.
        actionViewTrackManager.trackShopView(shop, markers)
        textViewFeedbackCount.text = itemView.context.formatQuantityWithZeroId(
            R.plurals.plural_review, R.string.review_count_zero, shop.numberOfReviews, shop.numberOfReviews
        )
        textViewTitle.text = shop.title
        // The verified badge sits in the end slot; 0 removes it when the view is reused for an
        // unverified shop.
        textViewTitle.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (shop.isShopVerified) R.drawable.ic_shop_verified_bottom_12 else 0, 0
        )
        // For a verified shop the accessibility label adds the verified text; otherwise it is
        // cleared.
        if (shop.isShopVerified) {
            textViewTitle.contentDescription = shop.title + " " + textViewTitle.context.getString(R.string.description_shop_verified)
        } else {
            textViewTitle.contentDescription = null
        }
        ratingBar.rating = shop.rating
        // The picture is rounded only at its top corners, as CornerType.TOP selects.
        ImageLoader.load(imageViewPicture, shop.image, 8, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.TOP)
        ImageLoader.loadIcon(imageViewIcon, shop.icon)
        // The listener is replaced on each bind and captures this bind's shop and markers.
        rootView.setOnClickListener { onShopClickListener.onShopClicked(shop, markers) }
    }
}
