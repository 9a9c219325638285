/*
 * Builds the base product parameter list: product_id always, plus qid and source taken from the
 * markers when markers are given. Each call returns a new mutable list, so callers can append
 * more.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.common.Parameter

object ProductParamsBuilder {

    fun buildProductParams(productId: String, markers: EventAttributes?): ArrayList<Parameter> {
        val params: ArrayList<Parameter> = ArrayList()
        params.add(Parameter("product_id", productId))
        markers?.let { eventMarkers ->
            params.add(Parameter("qid", eventMarkers.screen))
            params.add(Parameter("source", eventMarkers.source))
        }
        return params
    }
}
