/*
 * Sends a refresh event for a category, passing the category id as the page parameter through the
 * shared static Analytics tracker.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.Category
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsParameter

class CategoryAnalytics {
    fun trackCategoryRefresh(category: Category) =
        Analytics.trackWithParams(AnalyticsAction.ACTION_REFRESH, AnalyticsParameter("page", category.id))
}
