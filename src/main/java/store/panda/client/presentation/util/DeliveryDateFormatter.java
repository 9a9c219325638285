/*
 * Static wrapper that hands a delivery option to DeliveryIntervalFormatter and returns its text
 * unchanged; it cannot be instantiated.
 */
package store.panda.client.presentation.util;

import android.content.Context;

import store.panda.client.data.model.DeliveryOption;

/**
 * Delivery dates as "from – to" text (see DeliveryIntervalFormatter).
 */
public final class DeliveryDateFormatter {

    private DeliveryDateFormatter() {
    }

    public static String format(Context context, DeliveryOption deliveryDates) {
        return DeliveryIntervalFormatter.formatDeliveryInterval(context, deliveryDates);
    }
}
