/*
 * Renders a list of Shop brands as cards showing a title, an icon and a top-cropped background
 * image. The adapter gives every holder the same click callback, and onBindViewHolder passes the
 * shop at each position to the holder's bind. Each bind also logs a shop-view analytics event.
 * Item orientation and spacing come from whichever RecyclerView hosts the adapter.
 */
package store.panda.client.presentation.screens.categories.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.Shop
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction.SHOP_VIEW
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.util.ImageLoader

class BrandsSuggestionsAdapter(
    private val brands: List<Shop>,
    private val onBrandClickListener: (Shop) -> Unit
) : RecyclerView.Adapter<BrandsSuggestionsAdapter.BrandsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandsViewHolder {
        return BrandsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_brand_in_search,
                parent, false
            ), onBrandClickListener
        )
    }

    override fun onBindViewHolder(holder: BrandsViewHolder, position: Int) {
        // Position indexes straight into brands, which is fixed at construction, so the count from
        // getItemCount and the data always agree.
        holder.bind(brands[position])
    }

    override fun getItemCount() = brands.size

    class BrandsViewHolder(
        private val view: View,
        private val onBrandClickListener: (Shop) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.imageViewIcon) lateinit var imageViewIcon: ImageView
        @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView
        @BindView(R.id.imageViewBackground) lateinit var imageViewBackground: ImageView

        init {
            // Views must be bound here, before bind runs, because bind writes to the lateinit
            // fields and would throw on unbound ones.
            ButterKnife.bind(this, view)
        }

        fun bind(brand: Shop) {
            // The listener is set again on every bind because holders are recycled, so a click
            // always reports the shop currently shown rather than one bound earlier.
            view.setOnClickListener { onBrandClickListener(brand) }
            textViewTitle.text = brand.title
            ImageLoader.loadImageWithoutPlaceholder(imageViewIcon, brand.icon)
            // The corner radius comes from an integer resource read through the view's own
            // context.
            ImageLoader.loadTopCroppedImage(imageViewBackground, brand.image, imageViewBackground.context.resources.getInteger(R.integer.corner_radius))

            // This runs on every bind, so a shop that scrolls out of view and back is reported
            // again, always with source fixed to search.
            Analytics.trackEventWithParams(
                SHOP_VIEW,
                listOf(
                    Parameter("merchant_id", brand.id),
                    Parameter("is_verified", brand.isShopVerified.toString()),
                    Parameter("source", "search")
                )
            )
        }
    }
}
