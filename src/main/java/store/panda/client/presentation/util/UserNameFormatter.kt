/*
 * Joins first and last name, adding one space only when both are non-empty. When both are null or
 * empty, it returns a placeholder string resource instead; for example, ("Jo", null) gives "Jo".
 */
package store.panda.client.presentation.util

import android.text.TextUtils
import store.panda.client.R
import store.panda.client.data.resources.ResourceManager

class UserNameFormatter(
        private val resourceManager: ResourceManager
) {
    fun formatFullName(firstName: String?, lastName: String?) = StringBuilder().apply {
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            append(resourceManager.getString(R.string.profile_main_full_name_placeholder))
        } else {
            // The fallback to an empty string stops a null from being appended as the text "null".
            append(firstName ?: "")
            if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
                append(' ')
            }
            append(lastName ?: "")
        }
    }.toString()
}
