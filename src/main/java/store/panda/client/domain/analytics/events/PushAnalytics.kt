/*
 * Reports that the app was opened from a push, attaching the push's type, screen, segment, custom
 * segment and image when a push model is given.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.PushModel
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.AnalyticsParameter

class PushAnalytics {
    fun trackPushOpen(pushModel: PushModel?) {
        val analyticsParameters: MutableList<AnalyticsParameter> = ArrayList<AnalyticsParameter>()
        if (pushModel != null) {
            analyticsParameters.add(AnalyticsParameter("push_type", pushModel.type))
            analyticsParameters.add(AnalyticsParameter("push_screen", pushModel.getScreen()))
            analyticsParameters.add(AnalyticsParameter("push_segment", pushModel.segment))
            analyticsParameters.add(AnalyticsParameter("push_segment_custom", pushModel.segmentCustom))
            analyticsParameters.add(AnalyticsParameter("image", pushModel.image))
        }
        // The event is still sent for a null push model, just without parameters.
        Analytics.trackList(Analytics.AnalyticsAction.FROM_PUSH, analyticsParameters)
    }
}
