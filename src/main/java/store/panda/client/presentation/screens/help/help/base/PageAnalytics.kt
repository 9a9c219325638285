/*
 * Carries the optional search query added to help-page view events.
 */
package store.panda.client.presentation.screens.help.help.base

internal data class PageAnalytics(val searchQuery: String?) {

}
