/*
 * Formats a count with a plural resource but uses a separate string when the count is zero. The
 * first function loads that string from a resource id and delegates to the second.
 */
package store.panda.client.presentation.util

import android.content.Context

fun Context.formatQuantityWithZeroId(
        pluralsId: Int,
        zeroValueId: Int,
        quantity: Int,
        vararg formatArgs: Any
): String {

    val zeroValueString = resources.getString(zeroValueId)
    return formatQuantity(pluralsId, zeroValueString, quantity, *formatArgs)
}

fun Context.formatQuantity(
        pluralsId: Int,
        zeroValueString: String,
        quantity: Int,
        vararg formatArgs: Any
): String {
    // formatArgs are never applied to the zero string, so it must be complete text by itself.
    return if (quantity == 0) zeroValueString
    else resources.getQuantityString(pluralsId, quantity, *formatArgs)
}
