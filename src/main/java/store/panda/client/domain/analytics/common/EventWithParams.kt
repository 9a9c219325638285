package store.panda.client.domain.analytics.common

import store.panda.client.domain.analytics.Analytics.AnalyticsAction

/**
 * An event with its parameters, ready to be sent later through Analytics.track.
 */
fun EventWithParams(action: AnalyticsAction, vararg params: Parameter): AnalyticsEvent =
        AnalyticsEvent(action, params.map { AnalyticsParameter(it.name, it.value) }.toTypedArray())
