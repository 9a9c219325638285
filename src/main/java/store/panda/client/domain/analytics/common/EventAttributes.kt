/*
 * EventAttributes holds the context fields attached to an analytics event, all of them nullable
 * and mutable except page, plus an activation state. It is Serializable and has a fixed
 * serialVersionUID. The companion helpers set one field on an existing instance, or on a new one
 * when given null.
 */
package store.panda.client.domain.analytics.common

import store.panda.client.data.model.Category
import java.io.Serializable

// state: 0 = not activated, 1 = activated
class EventAttributes(var screen: String? = null,
                      var category: String? = null,
                      var source: String? = null,
                      var id: String? = null,
                      var action: String?  = null,
                      var label: String? = null,
                      var referrer: String? = null,
                      val page: String? = null,
                      var url: String? = null,
                      var type: String? = null,
                      var state: Int = 0) : Serializable {

    /**
     * This copy constructor copies screen, category, source, id, action, label, url and state. The
     * referrer, page and type fields are not copied and take their null defaults.
     */
    constructor(markers: EventAttributes) : this(markers.screen,
            markers.category,
            markers.source,
            markers.id,
            markers.action,
            markers.label,
            url = markers.url,
            state = markers.state)

    companion object AnalyticsParamsHelper {
        const val serialVersionUID = 42L

        @JvmStatic
        fun withSource(attributes: EventAttributes?, source: String): EventAttributes {
            // A non-null argument is changed in place and returned, so the caller's object is
            // modified and is not copied.
            return (attributes ?: EventAttributes()).apply {
                this.source = source
            }
        }

        @JvmStatic
        fun withId(attributes: EventAttributes?, category: Category?): EventAttributes {
            return (attributes ?: EventAttributes()).apply {
                // A null category sets id to null, which overwrites any id the attributes already
                // had.
                id = category?.id
            }
        }
    }

    fun deactivate() {
        state = 0
    }

    fun activate() {
        state = 1
    }
}
