/*
 * Returns the first key= match in a link with its prefix, e.g. key=abc from a?key=abc&b=1, and
 * null when the link is empty or unmatched.
 */
package store.panda.client.presentation.screens.product.product.adapter

import android.text.TextUtils

class KeyExtractor {

    fun extractKey(link: String?): String? {
        if (!TextUtils.isEmpty(link)) {
            val pattern = keyPattern
            val matcher = pattern.matcher(link)

            if (matcher.find()) return matcher.group(0)
        }
        return null
    }
}
