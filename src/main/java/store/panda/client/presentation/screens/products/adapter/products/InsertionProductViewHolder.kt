/*
 * Lays out one product card with an image, a title, a price, an optional struck-through old price
 * and an optional discount badge. bindProduct first binds the image, title and click handling,
 * then the prices. The hasDiscount flag comes from the adapter and decides whether a product
 * without a discount still reserves the space where the badge would be.
 */
package store.panda.client.presentation.screens.products.adapter.products

import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.ProductSummary
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.presentation.screens.products.adapter.NestedScrollTouchListener
import store.panda.client.presentation.screens.products.adapter.ProductActionListener
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.PriceFormatter

class InsertionProductViewHolder(
        itemView: View,
        private val productClickListener: ProductActionListener?
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.imageViewProductImage)
    lateinit var imageViewProductImage: ImageView

    @BindView(R.id.textViewDiscount)
    lateinit var textViewDiscount: TextView

    @BindView(R.id.textViewProductOldPrice)
    lateinit var textViewProductOldPrice: TextView

    @BindView(R.id.textViewProductPrice)
    lateinit var textViewProductPrice: TextView

    @BindView(R.id.textViewSpace)
    lateinit var textViewSpace: TextView

    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView

    @BindView(R.id.textViewTopProductOldPrice)
    lateinit var textViewTopProductOldPrice: TextView

    init {
        ButterKnife.bind(this, itemView)
        // Both old-price views get the strike-through flag once here, so binding only sets their
        // text and visibility.
        textViewProductOldPrice.paintFlags = textViewProductOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        textViewTopProductOldPrice.paintFlags = textViewTopProductOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        itemView.setOnTouchListener(NestedScrollTouchListener())
    }

    fun bindProduct(product: ProductSummary, hasDiscount: Boolean, markers: EventAttributes) {
        bindImageAndTitle(product, markers)
        bindPriceAndDiscount(product, hasDiscount)
    }

    private fun bindImageAndTitle(product: ProductSummary, markers: EventAttributes) {
        ImageLoader.loadImageWithPlaceholder(imageViewProductImage, product.image, R.drawable.ic_insertion_placeholder)
        itemView.setOnClickListener { productClickListener?.onProductClick(product, markers) }
        textViewTitle.text = product.title
    }

    private fun bindPriceAndDiscount(product: ProductSummary, hasDiscount: Boolean) {
        val context = itemView.context
        // Both old-price views are hidden first because a recycled holder may still show one from
        // an earlier product. At most one of them is made visible below.
        textViewProductOldPrice.visibility = View.GONE
        textViewTopProductOldPrice.visibility = View.GONE

        // A missing discount price counts as 0.0, and a value not above Float.MIN_NORMAL counts as
        // no discount. For example, a minDiscountPrice price of 0.0 or null shows only minPrice,
        // while 199.0 shows minPrice struck through and 199.0 as the current price.
        if ((product.minDiscountPrice?.price ?: 0.0f) > java.lang.Float.MIN_NORMAL) {
            // Products for points use the upper old-price view, and other products use the regular
            // one.
            val priceView = if (product.isProductForPoints) textViewTopProductOldPrice else textViewProductOldPrice
            priceView.visibility = View.VISIBLE
            priceView.text = PriceFormatter.formatPrice(product.minPrice, context)
            textViewProductPrice.text = PriceFormatter.formatPrice(product.minDiscountPrice, context)
        } else {
            textViewProductPrice.text = PriceFormatter.formatPrice(product.minPrice, context)
        }
        val colorRes = if (product.isProductForPoints) R.color.dark_sky_blue else R.color.greyish_brown
        textViewProductPrice.setTextColor(ContextCompat.getColor(context, colorRes))

        if (product.discount > 0) {
            textViewDiscount.text = context.getString(R.string.product_discount, product.discount)
            textViewDiscount.visibility = View.VISIBLE
            textViewSpace.visibility = View.GONE
        } else {
            textViewDiscount.visibility = View.GONE
            // INVISIBLE keeps the spacer's space in the layout while GONE removes it. So when
            // another item in the list has a discount, this card takes the same room as a card
            // with a badge.
            textViewSpace.visibility = if (hasDiscount) View.INVISIBLE else View.GONE
        }
    }
}
