/*
 * Holds mutable context strings and a 0/1 flag that are attached to analytics events, made
 * Serializable with a fixed serialVersionUID. The copy constructor and the static helpers let
 * callers derive or amend a marker set. The helpers change and return the instance they are given,
 * and create a new one only when passed null.
 */
package store.panda.client.domain.analytics.common

import store.panda.client.data.model.Category
import java.io.Serializable

class AnalyticsMarkers(
    var qid: String? = null,
    var tag: String? = null,
    var source: String? = null,
    var categoryId: String? = null,
    var section: String? = null,
    var label: String? = null,
    var extra: String? = null,
    var extraInfo: String? = null,
    var searchText: String? = null,
    var filter: String? = null,
    var flag: Int = 0
) : Serializable {

    /**
     * Copies only part of the state: extra, extraInfo and filter are reset to null in the copy
     * rather than carried over.
     */
    constructor(markers: AnalyticsMarkers) : this(
            markers.qid,
            markers.tag,
            markers.source,
            markers.categoryId,
            markers.section,
            markers.label,
            null,
            null,
            markers.searchText,
            null,
            markers.flag)

    fun disableFlag() {
        flag = 0
    }

    fun enableFlag() {
        flag = 1
    }

    companion object {
        const val serialVersionUID = 42L

        @JvmStatic
        fun withCategory(markers: AnalyticsMarkers?, category: Category?): AnalyticsMarkers {
            return with(markers ?: AnalyticsMarkers()) {
                categoryId = category?.id
                this
            }
        }

        @JvmStatic
        fun withSource(markers: AnalyticsMarkers?, source: String): AnalyticsMarkers {
            return with(markers ?: AnalyticsMarkers()) {
                this.source = source
                this
            }
        }
    }
}
