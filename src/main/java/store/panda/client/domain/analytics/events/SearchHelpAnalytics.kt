/*
 * Collects help page titles and the latest search query across a help session, then
 * sendSearchReport sends them and clears both, so each report covers only what was gathered since
 * the previous one.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsParameter

class SearchHelpAnalytics {

    var searchQuery: String? = null
        private set

    /**
     * A set, so a page opened twice is reported once; the iteration order of a HashSet is not
     * defined.
     */
    private val pageTitles: MutableSet<String> = HashSet()

    fun addPageTitle(title: String) {
        pageTitles.add(title)
    }

    fun updateSearchQuery(title: String) {
        searchQuery = title
    }

    fun reset() {
        searchQuery = null
        pageTitles.clear()
    }

    fun sendSearchReport() {
        sendHelpSectionViews()
        sendSearchHelp()
        // Reset comes last because both senders read searchQuery, which it sets to null.
        reset()
    }

    private fun sendSearchHelp() {
        val params = mutableListOf<AnalyticsParameter>()
        params.add(AnalyticsParameter("search", searchQuery))
        Analytics.trackList(AnalyticsAction.ACTION_SEARCH_HELP, params)
    }

    private fun sendHelpSectionViews() {
        for (title in pageTitles) {
            val params = mutableListOf<AnalyticsParameter>()
            params.add(AnalyticsParameter("page_title", title))
            params.add(AnalyticsParameter("search", searchQuery))
            Analytics.trackList(AnalyticsAction.HELP_SECTION_VIEW, params)
        }
    }
}
