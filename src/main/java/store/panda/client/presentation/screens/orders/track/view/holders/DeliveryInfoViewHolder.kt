/*
 * Shows one tracking event as a list row, with the event time split into a date and a clock time,
 * the description as title, a subtitle and a track state indicator. The adapter hands a
 * TrackEventItem to bind, which passes it to bindDeliveryInfo. ButterKnife binds the views in
 * init, so they are ready before any bind call.
 */
package store.panda.client.presentation.screens.orders.track.view.holders

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.screens.orders.track.view.TrackEventItem
import store.panda.client.presentation.views.TrackStateView

import java.text.SimpleDateFormat
import java.util.Locale

class DeliveryInfoViewHolder(itemView: View) : ItemViewHolder<Any>(itemView) {

    companion object {
        /**
         * Both formatters are shared by every instance and take the default locale once, when the
         * class is first loaded. SimpleDateFormat keeps mutable state, so formatting has to stay
         * on the one thread that binds views. The pattern dd.MM.yyyy gives a two-digit day and
         * month with a four-digit year, and HH:mm gives a 24-hour clock time.
         */
        private val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        private val TIME_FORMAT: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    @BindView(R.id.textViewDate) lateinit var textViewDate: TextView
    @BindView(R.id.textViewTime) lateinit var textViewTime: TextView
    @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView
    @BindView(R.id.textViewSubTitle) lateinit var textViewSubTitle: TextView
    @BindView(R.id.trackStateView) lateinit var trackStateView: TrackStateView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(data: Any?) {
        // The cast throws ClassCastException if the adapter routes any other item type to this
        // holder.
        bindDeliveryInfo(data as TrackEventItem)
    }

    fun bindDeliveryInfo(entity: TrackEventItem) {
        val serviceEvent = entity.trackEvent

        // The date and the time are two views of the same eventTime value.
        textViewDate.text = DATE_FORMAT.format(serviceEvent.eventTime)
        textViewTime.text = TIME_FORMAT.format(serviceEvent.eventTime)
        textViewTitle.text = serviceEvent.description
        // Falls back to the service name when no location is known
        textViewSubTitle.text = if (!TextUtils.isEmpty(serviceEvent.location)) serviceEvent.location else serviceEvent.serviceName
        trackStateView.setTrackState(entity.trackStateViewState)
    }
}
