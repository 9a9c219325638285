/*
 * Builds the base parameter list for a product: the product id always comes first, and qid and
 * source follow only when markers are given, so null markers yield a one-item list.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.domain.analytics.common.AnalyticsMarkers
import store.panda.client.domain.analytics.common.AnalyticsParameter

object ProductParamsFactory {
    fun buildProductParams(productId: String, markers: AnalyticsMarkers?): ArrayList<AnalyticsParameter> {
        val params = arrayListOf<AnalyticsParameter>()
        params.add(AnalyticsParameter("product_id", productId))
        if (markers != null) {
            params.add(AnalyticsParameter("qid", markers.qid))
            params.add(AnalyticsParameter("source", markers.source))
        }
        return params
    }
}
