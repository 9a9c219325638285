/*
 * Sends a refresh analytics event for a category, passing the category's id as the single "page"
 * parameter through the shared Analytics entry point.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.Category
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter

class CategoryAnalyticsManager {

    fun trackCategoryRefresh(category: Category) {
        Analytics.trackEventWithVarargs(AnalyticsEvent.ACTION_REFRESH, Parameter("page", category.id))
    }
}
