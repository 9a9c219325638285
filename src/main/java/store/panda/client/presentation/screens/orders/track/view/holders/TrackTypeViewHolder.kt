/*
 * Shows a delivery option row: an optional title, and either the formatted price or the
 * free-delivery text. Both the price text and the free-delivery string are resolved through the
 * title view's context.
 */
package store.panda.client.presentation.screens.orders.track.view.holders

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.screens.orders.track.view.TrackTitleItem
import store.panda.client.presentation.util.PriceFormatter

class TrackTypeViewHolder(itemView: View) : ItemViewHolder<Any>(itemView) {

    @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView
    @BindView(R.id.textViewPrice) lateinit var textViewPrice: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(data: Any?) {
        bindType(data as TrackTitleItem)
    }

    fun bindType(entity: TrackTitleItem) {
        val context = textViewTitle.context
        textViewTitle.text = entity.title
        // When the title is null or empty its view is removed from layout, leaving only the price
        // in the row.
        textViewTitle.visibility = if (TextUtils.isEmpty(entity.title)) View.GONE else View.VISIBLE

        // A price below the smallest positive value counts as free delivery
        textViewPrice.text = if (entity.price.price < Double.MIN_VALUE) {
            context.getString(R.string.product_variants_delivery_free)
        } else {
            PriceFormatter.formatPrice(entity.price, context)
        }
    }
}
