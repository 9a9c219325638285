/*
 * Builds localized delivery strings through the given Context: a date range from a delivery
 * option's min and max due dates, or a cart line naming its min and max day counts through a
 * plural resource.
 */
package store.panda.client.presentation.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

import store.panda.client.R;
import store.panda.client.data.model.DeliveryOption;

public class DeliveryIntervalFormatter {
    /**
     * One formatter is shared by every call, and its locale is read once when the class loads, so
     * a later locale change is not picked up.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());

    public static String formatDeliveryInterval(Context c, DeliveryOption deliveryDate, boolean ignoreDiff) {
    	return c.getString(ignoreDiff ? R.string.delivery_interval_format_v2 : R.string.delivery_interval_format,
                dateFormat.format(deliveryDate.getDueDateMin()),
                dateFormat.format(deliveryDate.getDueDateMax()));
    }

    public static String formatDeliveryInterval(Context c, DeliveryOption deliveryDate) {
        return DeliveryIntervalFormatter.formatDeliveryInterval(c, deliveryDate, false);
    }

    public static String formatCartDeliveryInfo(Context c, DeliveryOption deliveryDate, boolean free) {
        // The plural form is chosen by the maximum day count: with min 2 and max 5, the form for 5
        // is used and both numbers fill its placeholders.
        return c.getString(free ? R.string.cart_delivery_info_free : R.string.cart_delivery_info,
                c.getResources().getQuantityString(R.plurals.delivery_max_min_days, deliveryDate.getDaysCountMax(),
                        deliveryDate.getDaysCountMin(), deliveryDate.getDaysCountMax()));
    }
}
