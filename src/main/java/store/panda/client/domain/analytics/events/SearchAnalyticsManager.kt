/*
 * Collects the help search query and the titles of help pages seen, then sends them together.
 * trackSearch sends one HELP_SECTION_VIEW per distinct title, then one ACTION_SEARCH_HELP, each
 * tagged with the current query. Finally it clears both, so the next search starts empty.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter

class SearchAnalyticsManager {
    var searchQuery: String? = null
        private set
    /**
     * As a set, a title added twice is reported once, and section events go out in no fixed order.
     */
    private val pageTitles: MutableSet<String> = HashSet()

    fun reset() {
        searchQuery = null
        pageTitles.clear()
    }

    fun addPageTitle(title: String) {
        pageTitles.add(title)
    }

    fun updateSearchQuery(title: String) {
        searchQuery = title
    }

    fun trackSearch() {
        trackHelpSections()
        trackSearchHelp()
        reset()
    }

    private fun trackSearchHelp() {
        val params: MutableList<Parameter> = ArrayList()
        params.add(Parameter("search", searchQuery))
        Analytics.trackEventWithParams(AnalyticsEvent.ACTION_SEARCH_HELP, params)
    }

    private fun trackHelpSections() {
        for (title in pageTitles) {
            val helpParams: MutableList<Parameter> = ArrayList()
            helpParams.add(Parameter("page_title", title))
            helpParams.add(Parameter("search", searchQuery))
            Analytics.trackEventWithParams(AnalyticsEvent.HELP_SECTION_VIEW, helpParams)
        }
    }
}
