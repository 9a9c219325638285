/*
 * Shows the header of a product variants list: a rounded image with a placeholder, a title and a
 * price. The price text depends on the entity's isEnableFrom flag.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.screens.product.product.adapter.ProductVariantsTitleEntity
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.PriceFormatter

class ProductVariantsTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.imageProduct)
    lateinit var imageProduct: ImageView
    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView
    @BindView(R.id.textViewPrice)
    lateinit var textViewPrice: TextView

    private val rootView: View = view

    init {
        ButterKnife.bind(this, rootView)
    }

    fun bind(entity: ProductVariantsTitleEntity) {
        ImageLoader.loadRoundedImageWithPlaceholder(imageProduct, entity.image, R.drawable.ic_insertion_placeholder)
        textViewTitle.text = entity.title
        // With isEnableFrom set, the short format is used and price must be non-null or the forced
        // unwrap throws; otherwise the full formatter receives the price as it is, possibly null.
        textViewPrice.text = if (entity.isEnableFrom) {
            PriceFormatter.formatShortPrice(entity.price!!, textViewPrice.context)
        } else {
            PriceFormatter.formatPrice(entity.price, textViewPrice.context)
        }
    }
}
