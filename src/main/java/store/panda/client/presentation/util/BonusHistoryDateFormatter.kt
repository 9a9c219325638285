/*
 * Builds a date-time pattern with a localized label between the day-month part and the hour-minute
 * part. It also formats any date with any given pattern in the device's default locale. The label
 * is read once, in init, so the pattern keeps the resources of construction time.
 */
package store.panda.client.presentation.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import store.panda.client.R
import store.panda.client.data.resources.ResourceManager

class BonusHistoryDateFormatter constructor(
        resourceManager: ResourceManager
) {

    private val timeAtLabel: String

    private val dateTimePattern: String

    init {
        this.timeAtLabel = resourceManager.getString(R.string.bonus_history_time_at)
        // The label sits inside single quotes so SimpleDateFormat prints it as literal text; a
        // label "at" gives "dd MMMM 'at' HH:mm", printed like "05 March at 14:30".
        this.dateTimePattern = "dd MMMM '" + timeAtLabel + "' HH:mm"
    }

    fun getDateTimePattern(): String {
        return dateTimePattern
    }

    fun formatDate(date: Date, datePattern: String): String {
        // Each call builds a new SimpleDateFormat, so calls share no formatter state.
        return SimpleDateFormat(datePattern, Locale.getDefault()).format(date)
    }
}
