/*
 * Collects shipment tracking data into a list of named string parameters and sends it as a
 * transition-to-order-tracking event; a second method sends an event for copying a tracking
 * number. The status, the latest event and the delivery info are each added only when present, so
 * the list varies in length. Dates are formatted with one SimpleDateFormat held by each instance.
 */
package store.panda.client.domain.analytics.events

import android.text.TextUtils
import store.panda.client.data.remote.response.ShipmentTracking as OrderTrack
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsParameter
import java.text.SimpleDateFormat
import java.util.Locale

class OrderTrackingAnalytics {

    /**
     * Uses the device default locale; SimpleDateFormat keeps mutable state, so calls on one
     * instance must not run at the same time.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun trackTransitionToOrderTracking(trackInfo: OrderTrack, orderId: String?) {
        val params = arrayListOf<AnalyticsParameter>()
        params.add(AnalyticsParameter("order_id", orderId))
        trackInfo.status?.let { params.add(AnalyticsParameter("delivery_status", it.statusCode)) }
        params.add(AnalyticsParameter("tracking_number", trackInfo.trackingNumber))
        trackInfo.eventList?.let { events ->
            if (events.isNotEmpty()) {
                // The first entry of the event list is taken as the latest status, and its four
                // last_status parameters are added only when that event has a time.
                events.first().let { lastTrackingEvent ->
                    lastTrackingEvent.eventTime?.let { orderEventDateTime ->
                        params.add(AnalyticsParameter("last_status_datetime", dateFormat.format(orderEventDateTime)))
                        params.add(AnalyticsParameter("last_status_location", lastTrackingEvent.location))
                        params.add(AnalyticsParameter("last_status_description", lastTrackingEvent.description))
                        params.add(AnalyticsParameter("last_status_service_name", lastTrackingEvent.serviceName))
                    }
                }
            }
        }
        // The shipping name comes first, and the delivery info title is used only when that name
        // is null or empty; e.g. shippingName "" and title "Courier" give delivery_type "Courier".
        var deliveryType = trackInfo.shippingName
        trackInfo.deliveryInfo?.let { deliveryInfo ->
            if (TextUtils.isEmpty(deliveryType)) {
                deliveryType = deliveryInfo.title
            }
            // Price and currency are added only when the delivery info has a price.
            deliveryInfo.price?.let { price ->
                params.add(AnalyticsParameter("delivery_price", price.price.toString()))
                params.add(AnalyticsParameter("currency", price.currency))
            }
            params.add(AnalyticsParameter("delivery_time_min", deliveryInfo.daysCountMin.toString()))
            params.add(AnalyticsParameter("delivery_time_max", deliveryInfo.daysCountMax.toString()))
        }
        // delivery_type is always added and is null when neither source gives a name.
        params.add(AnalyticsParameter("delivery_type", deliveryType))
        Analytics.trackList(AnalyticsAction.TRANSITION_TO_ORDER_TRACKING, params)
    }

    fun trackCopyTrackingNumber(orderId: String) {
        val params = arrayListOf<AnalyticsParameter>()
        params.add(AnalyticsParameter("order_id", orderId))
        Analytics.trackList(AnalyticsAction.ACTION_COPY_TRACKING_NUMBER, params)
    }
}
