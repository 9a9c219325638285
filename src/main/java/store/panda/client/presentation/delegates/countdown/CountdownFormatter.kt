/*
 * Turns a deadline into an hh:mm:ss countdown, or into an expiry resource string once it has
 * passed, and flags which case applied.
 */
package store.panda.client.presentation.delegates.countdown

import store.panda.client.R
import store.panda.client.data.resources.ResourceManager
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CountdownFormatter(private val resourceManager: ResourceManager) {

    fun formatTimeLeft(date: Date): FormatResult {
        // Fractions of a second are truncated, so 999 ms left gives 0 seconds and counts as
        // expired.
        val secondsLeft = TimeUnit.MILLISECONDS.toSeconds(date.time - System.currentTimeMillis())
        val validTime = secondsLeft > 0
        var hours = 0L
        var minutes = 0L
        var seconds = 0L
        if (validTime) {
            // Hours are not capped at 24, so 90061 seconds gives 25:01:01.
            hours = secondsLeft / 3600 // truncate
            minutes = secondsLeft % 3600 / 60
            seconds = secondsLeft % 60
        }
        val formattedTimeLeft = if (validTime) {
            String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            resourceManager.getString(R.string.orders_decline_time_end)
        }
        return FormatResult(formattedTimeLeft, validTime)
    }
}
