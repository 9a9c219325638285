/*
 * Receives analytics actions reported by callers such as PolicyLinkResolver.
 */
package store.panda.client.presentation.delegates.policy

import store.panda.client.domain.analytics.Analytics

interface AnalyticsEventListener {
    fun apply(event: Analytics.AnalyticsAction)
}
