/*
 * Displays an order's track number and reports taps on the whole row to the adapter's Listener.
 * bindTrackNumber saves the number and the order id in fields. ButterKnife wires
 * onTrackViewPressed to viewRoot, so a tap sends the values of the item bound most recently.
 */
package store.panda.client.presentation.screens.orders.track.view.holders

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import store.panda.client.R
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.screens.orders.track.view.OrderTrackAdapter
import store.panda.client.presentation.screens.orders.track.view.TrackNumberItem

class TrackNumberViewHolder(itemView: View, private val clickListener: OrderTrackAdapter.Listener) : ItemViewHolder<Any>(itemView) {

    @BindView(R.id.textViewTrackNumber)
    lateinit var textViewTrackNumber: TextView

    /**
     * Both fields stay null until the first bind, so a tap before binding passes nulls to the
     * listener.
     */
    private var trackNumber: String? = null
    private var trackCode: String? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(data: Any?) {
        bindTrackNumber(data as TrackNumberItem)
    }

    @OnClick(R.id.viewRoot)
    fun onTrackViewPressed() {
        clickListener.onTrackNumberClick(trackNumber, trackCode)
    }

    fun bindTrackNumber(entity: TrackNumberItem) {
        val trackNumber = entity.trackNumber
        textViewTrackNumber.text = trackNumber
        this.trackNumber = trackNumber
        // The order id is what reaches onTrackNumberClick as its track code argument.
        this.trackCode = entity.orderId
    }
}
