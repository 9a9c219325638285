/*
 * Shows an order's expected delivery interval in a single text view. DeliveryIntervalFormatter
 * builds the text from the item's deliveryInfo, and takes its resources from the text view's own
 * context. The cast in bind throws if any item other than a DeliveryInfoItem reaches this holder.
 */
package store.panda.client.presentation.screens.orders.track.view.holders

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.screens.orders.track.view.DeliveryInfoItem
import store.panda.client.presentation.util.DeliveryIntervalFormatter

class TrackDateViewHolder(itemView: View) : ItemViewHolder<Any>(itemView) {

    @BindView(R.id.textViewDeliveryDates) lateinit var textViewDeliveryDates: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(data: Any?) {
        bindDates(data as DeliveryInfoItem)
    }

    fun bindDates(entity: DeliveryInfoItem) {
        textViewDeliveryDates.text = DeliveryIntervalFormatter.formatDeliveryInterval(textViewDeliveryDates.context, entity.deliveryInfo)
    }
}
