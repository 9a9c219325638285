/*
 * Callback told which analytics action matches a resolved legal link.
 */
package store.panda.client.presentation.delegates.legal

import store.panda.client.domain.analytics.Analytics.AnalyticsAction

interface LegalLinkListener {
    fun apply(action: AnalyticsAction)
}
