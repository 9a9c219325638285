/*
 * Reports two things through Analytics: opening an order's tracking, and copying its tracking
 * number. The tracking event carries the order id, delivery status, tracking number, the first
 * tracking event and delivery details. One SimpleDateFormat field formats the event times.
 */
package store.panda.client.domain.analytics.events

import android.text.TextUtils
import store.panda.client.data.remote.response.ShipmentTracking
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter
import java.text.SimpleDateFormat
import java.util.Locale

class OrderTracker {
    /**
     * The pattern gives a 24-hour time with seconds, and the device's default locale drives the
     * formatting.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun trackOrderTransition(trackInfo: ShipmentTracking, orderId: String?) {
        val params = ArrayList<Parameter>()
        params.add(Parameter("order_id", orderId))
        if (trackInfo.status != null) {
            params.add(Parameter("delivery_status", trackInfo.status!!.statusCode))
        }
        params.add(Parameter("tracking_number", trackInfo.trackingNumber))
        // Only index 0 of eventList is read. All four last_status fields are added only when its
        // eventTime is non-null, so a missing time also drops location, description and service
        // name.
        if (trackInfo.eventList != null && !trackInfo.eventList!!.isEmpty()) {
            val lastItem = trackInfo.eventList!![0]
            if (lastItem.eventTime != null) {
                params.add(Parameter("last_status_datetime", dateFormat.format(lastItem.eventTime!!)))
                params.add(Parameter("last_status_location", lastItem.location))
                params.add(Parameter("last_status_description", lastItem.description))
                params.add(Parameter("last_status_service_name", lastItem.serviceName))
            }
        }
        // delivery_type falls back to deliveryInfo.title when shippingName is null or empty.
        // Without deliveryInfo, the original shippingName is sent even if it is empty.
        var shippingName = trackInfo.shippingName
        if (trackInfo.deliveryInfo != null) {
            if (TextUtils.isEmpty(shippingName)) {
                shippingName = trackInfo.deliveryInfo!!.title
            }
            if (trackInfo.deliveryInfo!!.price != null) {
                params.add(Parameter("delivery_price", trackInfo.deliveryInfo!!.price!!.price.toString()))
            }
            // The day counts are sent even when the delivery price is missing.
            params.add(Parameter("delivery_time_min", trackInfo.deliveryInfo!!.daysCountMin.toString()))
            params.add(Parameter("delivery_time_max", trackInfo.deliveryInfo!!.daysCountMax.toString()))
        }
        params.add(Parameter("delivery_type", shippingName))
        Analytics.trackEventWithParams(AnalyticsEvent.TRANSITION_TO_ORDER_TRACKING, params)
    }

    fun trackCopyTrackingNumber(orderId: String) {
        val params = ArrayList<Parameter>()
        params.add(Parameter("order_id", orderId))
        Analytics.trackEventWithParams(AnalyticsEvent.ACTION_COPY_TRACKING_NUMBER, params)
    }
}
