/*
 * Formats the time between two dates as zero-padded hours, minutes and seconds.
 */
package store.panda.client.presentation.util;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DurationFormatter {

    public String formatDuration(Date fromDate, Date toDate) {
        long diff = toDate.getTime() - fromDate.getTime();

        // Hours are not wrapped at 24, so 90061000 ms gives 25:01:01; if toDate is earlier, the
        // fields come out negative.
        long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
        long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60;
        long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diff) % 60;

        return String.format(Locale.ROOT, "%02d:%02d:%02d", diffHours, diffMinutes, diffSeconds);
    }

}
