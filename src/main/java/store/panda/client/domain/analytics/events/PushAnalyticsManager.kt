/*
 * Reports that the app was opened from a push notification, attaching the push type, screen and
 * segment fields when a push model is given. With a null model, FROM_PUSH is still sent with an
 * empty list.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.PushModel
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter

class PushAnalyticsManager {

    fun trackPushOpen(pushModel: PushModel?) {
        val params: MutableList<Parameter> = ArrayList()
        pushModel?.let { model ->
            params.add(Parameter("push_type", model.type))
            params.add(Parameter("push_screen", model.getScreen()))
            params.add(Parameter("push_segment", model.segment))
            params.add(Parameter("push_segment_custom", model.segmentCustom))
        }
        Analytics.trackEventWithParams(AnalyticsEvent.FROM_PUSH, params)
    }
}
