/*
 * Joins a first and last name into one display string, falling back to a localized placeholder
 * when both are null or empty.
 */
package store.panda.client.presentation.util

import android.content.Context
import android.text.TextUtils
import store.panda.client.R

class FullNameFormatter(private val context: Context) {
    fun formatFullName(firstName: String?, lastName: String?): String {
        val name: StringBuilder = StringBuilder()
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            name.append(context.getString(R.string.profile_empty_name))
        } else {
            name.append(firstName.orEmpty())
            // The space is added only when both parts are present, so "Ann" with a null last name
            // gives "Ann" with no trailing space.
            if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
                name.append(' ')
            }
            name.append(lastName.orEmpty())
        }
        return name.toString()
    }
}
