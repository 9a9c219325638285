/*
 * Several methods are aliases: format equals formatPrice, and formatShortCountdown is
 * formatCountdown with the short form fixed on. The other two append to an Editable and read the
 * share chooser title string.
 */
package store.panda.client.presentation.util;

import android.content.Context;
import android.text.Editable;

import store.panda.client.R;
import store.panda.client.data.model.Price;

/**
 * Text formatting shortcuts for screens: prices and countdowns go through PriceFormatter.
 */
public final class Formatter {

    private Formatter() {
    }

    public static String formatPrice(Price price, Context context) {
        return PriceFormatter.formatPrice(price, context);
    }

    public static String format(Price price, Context context) {
        return PriceFormatter.formatPrice(price, context);
    }

    /** Seconds left as "HH:MM:SS" / "MM:SS", or days as a plural. */
    public static String formatCountdown(Context context, long seconds, boolean shortForm) {
        return PriceFormatter.formatCountdownShort(context, seconds, shortForm);
    }

    public static String formatShortCountdown(Context context, long seconds) {
        return PriceFormatter.formatCountdownShort(context, seconds, true);
    }

    /**
     * shortForm and daysToHours are passed to PriceFormatter as given; their effect is defined
     * there.
     */
    public static String formatDuration(Context context, long seconds, boolean shortForm, boolean daysToHours) {
        return PriceFormatter.formatDuration(context, seconds, shortForm, daysToHours);
    }

    /** Appends to the text in place. */
    public static void append(Editable text, CharSequence value) {
        text.append(value);
    }

    public static String getChooserTitle(Context context) {
        // Read through the context's resources, so the title follows the device language.
        return context.getString(R.string.share_chooser_title);
    }
}
