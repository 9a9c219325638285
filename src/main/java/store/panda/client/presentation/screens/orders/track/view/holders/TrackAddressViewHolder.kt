/*
 * Renders the address row: customer info text, plus a post office link that appears only when the
 * item carries trackInfo. A tap on that link goes through PostOfficeClickListener, which passes
 * trackInfo to the adapter's listener.
 */
package store.panda.client.presentation.screens.orders.track.view.holders

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.screens.orders.track.view.TrackInfoItem

class TrackAddressViewHolder(itemView: View) : ItemViewHolder<Any>(itemView) {

    @BindView(R.id.textViewCustomerInfo) lateinit var textViewCustomerInfo: TextView
    @BindView(R.id.textViewPostOffice) lateinit var textViewPostOffice: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(data: Any?) {
        bindAddress(data as TrackInfoItem)
    }

    fun bindAddress(entity: TrackInfoItem) {
        textViewCustomerInfo.text = entity.info

        if (entity.trackInfo != null) {
            textViewPostOffice.visibility = View.VISIBLE
            textViewPostOffice.setOnClickListener(PostOfficeClickListener(entity))
        } else {
            textViewPostOffice.visibility = View.GONE
        }
    }
}
