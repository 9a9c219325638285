/*
 * Turns Price values and second counts into display text for the app's own string resources. The
 * number text always comes from one shared DecimalFormat, and the currency comes from
 * formatCurrencySymbol. Those two pieces are combined through the humanizer_price strings, and a
 * zero price can turn into the free-delivery label. The Spannable builders then colour, shrink,
 * strike or bold ranges within that text. The duration helpers split seconds into days, hours,
 * minutes and seconds, and show either a pluralised day count or a zero-padded clock.
 */
package store.panda.client.presentation.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import store.panda.client.R;
import store.panda.client.data.model.Price;

public class PriceFormatter {

    /**
     * Created on first use and then shared by every price method.
     */
    private static java.text.DecimalFormat formatter;

    private static java.text.DecimalFormat getFormatter() {
        if (formatter == null) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
            symbols.setGroupingSeparator(' ');
            symbols.setDecimalSeparator(',');
            // Groups digits in threes with a space and uses a comma before at most two fraction
            // digits; 1234567.5 becomes "1 234 567,5" and 10.0 becomes "10".
            formatter = new java.text.DecimalFormat("###,###,###.##", symbols);
        }
        return formatter;
    }

    public static Spannable buildTitledPrice(String title, Price price, Context context, boolean isShort) {

        // The short form puts the "from" string around the number and also shows the free label
        // for a zero price.
        String priceStr = (isShort ? formatShortPrice(price, context) : formatPrice(price, context));

        Spannable text = new SpannableString(title + "\n" + priceStr);
        // The span range title.length() + 1 takes in the newline as well, so only the price line
        // keeps the default colour and size.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.warm_grey_two)), 0, title.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.7f), 0, title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    public static Spannable buildStrikeThroughPrice(String title, Price price, Price oldPrice, Context context) {
        String oldPriceFormatted = formatPrice(oldPrice, context);
        String priceFormatted = formatPrice(price, context);

        // A formatted price longer than 8 characters goes on its own line, with the old price on a
        // third line; otherwise both prices share the second line, old price first.
        boolean priceUnderTitle = priceFormatted.length() > 8;
        int titleLength = title.length();
        // The offset points at priceFormatted in either layout. Under the title it starts right
        // after the newline, so a 5-char title gives 6. Inline it also skips the old price and the
        // space: a 5-char title with a 7-char old price gives 5 + 2 + 7 = 14.
        int newPriceStartPos = titleLength + (priceUnderTitle ? 1 : 2 + oldPriceFormatted.length());
        int newPriceEndPos = newPriceStartPos + priceFormatted.length();

        Spannable text = new SpannableString(title + "\n" +
                        (priceUnderTitle ? priceFormatted + "\n" + oldPriceFormatted : oldPriceFormatted + " " + priceFormatted)
        );
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.warm_grey_two)),
                0, titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.warm_grey_two)),
                newPriceStartPos, newPriceEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StrikethroughSpan(),
                newPriceStartPos, newPriceEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setSpan(new RelativeSizeSpan(0.7f), 0, titleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.7f), newPriceStartPos, newPriceEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    public static String formatPrice(Price price, Context context) {
        return formatPriceOrFreeFlag(price, context, true);
    }

    public static String formatShortPrice(@NonNull Price price, Context context) {
        return formatPriceOrFree(price, context, true, true);
    }

    public static String formatPriceOrFreeFlag(@NonNull Price price, Context context, boolean hideIfZero) {
        return formatPriceOrFree(price, context, hideIfZero, false);
    }

    public static String formatPriceOrFree(@NonNull Price price, Context context, boolean freeFlag, boolean fromPrefix) {
        // With the flag set, a zero amount returns the free-delivery string in place of a number.
        if (freeFlag && price.getPrice() == 0) {
            return context.getString(R.string.delivery_free_title);
        } else {
            // The resource string takes two arguments: the grouped number, then the currency
            // symbol or word.
            return context.getString(fromPrefix ? R.string.humanizer_price_from : R.string.humanizer_price,
                    getFormatter().format(price.getPrice()), formatCurrencySymbol(price, context));
        }
    }

    public static Spannable formatBoldPrice(Price price, Context context, String pattern) {
        String priceStr = getFormatter().format(price.getPrice());
        String s = context.getString(R.string.humanizer_price, priceStr, PriceFormatter.formatCurrencySymbol(price, context));
        if (pattern != null) {
            // The pattern needs one %s, which takes the whole price string, currency included.
            s = String.format(pattern, s);
        }
        // The first occurrence of the number text is bolded, so identical digits earlier in the
        // pattern would take the bold.
        int start = s.indexOf(priceStr);
        SpannableString result = new SpannableString(s);
        result.setSpan(new StyleSpan(Typeface.BOLD), start, start + priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public static String formatCurrencySymbol(@NonNull Price price, Context context) {
        switch (price.getCurrency()) {
            case "USD":
                return "$";
            case "RUB":
                // The ruble sign is used from Lollipop on, and the Cyrillic letter Er is shown on
                // older versions.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? "\u20BD" : "\u0420";
            case "POINT":
                // Points use a plural word chosen by the amount cast to int, which drops any
                // fraction.
                return context.getResources().getQuantityText(R.plurals.product_points_plurals, (int) price.getPrice()).toString();
            default:
                // Unknown currency codes are shown as the raw code.
                return price.getCurrency();
        }
    }


    public static String formatCountdown(Context context, long seconds) {
        return formatCountdownShort(context, seconds, false);
    }

    public static String formatCountdownShort(Context context, long seconds, boolean shortForm) {
        return formatDuration(context, seconds, shortForm, false);
    }

    public static String formatDuration(Context context, long seconds, boolean shortForm, boolean daysToHours) {

        // Splits the total into a day count and the remainders within each larger unit. For
        // example, 90061 s gives 1 day, 1 h, 1 min, 1 s.
        int days = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - (days * 24);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);
        long second = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) * 60);

        // When days are not folded into hours, any whole day shows only a pluralised day count,
        // such as "1 day" for 90061.
        if (!daysToHours && days != 0) {
            return context.getResources().getQuantityString(
                    shortForm ? R.plurals.product_promo_days_plurals_short : R.plurals.product_promo_days_plurals, days, days);
        } else {
            if (daysToHours) {
                // Folding adds 24 hours per day, so 90061 s shows as "25:01:01".
                hours = hours + TimeUnit.DAYS.toHours(days);
            }

            // Locale.ENGLISH keeps ASCII digits; under one hour the hours field is dropped, so 125
            // s gives "02:05".
            if (hours > 0)
                return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minute, second);
            else
                return String.format(Locale.ENGLISH, "%02d:%02d", minute, second);
        }
    }

    /**
     * Same split as formatDuration, but under one day it always keeps the hours field, so 59 s
     * gives "00:00:59".
     */
    public static String formatPromoTimer(Context context, long seconds) {

        int days = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - (days * 24);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);
        long second = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) * 60);

        if (days != 0) {
            return context.getResources().getQuantityString(R.plurals.product_promo_days_plurals, days, days);
        } else {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minute, second);
        }
    }


    public static String getAppName(Context context) {

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label is not a resource, so the literal label stored in the
        // manifest is used.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);

    }

    /**
     * These overloads and formatTimeLeft pass straight through to the methods above.
     */
    public static String format(@NonNull Price price, Context context) {
        return formatPrice(price, context);
    }

    public static String format(@NonNull Price price, Context context, boolean hideIfZero) {
        return formatPriceOrFreeFlag(price, context, hideIfZero);
    }

    /** pattern needs one %s for the price, which is set in bold. */
    public static Spannable format(Price price, Context context, String pattern) {
        return formatBoldPrice(price, context, pattern);
    }

    public static String formatTimeLeft(Context context, long seconds) {
        return formatPromoTimer(context, seconds);
    }
}
