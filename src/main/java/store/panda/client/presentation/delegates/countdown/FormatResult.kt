/*
 * Holds the countdown text and whether it still shows remaining time.
 */
package store.panda.client.presentation.delegates.countdown

data class FormatResult(val text: String, val validTime: Boolean)
