/*
 * Converts analytics events both ways: a named event becomes a stored record stamped with the
 * current time, and stored records become transfer models whose timestamps are formatted as text.
 * Parameters are copied across in both directions, and any whose value is null is dropped.
 */
package store.panda.client.domain.mapper

import store.panda.client.data.analytics.entity.EventEntity as AnalyticsEventDbo
import store.panda.client.data.analytics.entity.EventParameterEntity as AnalyticsParamDbo
import store.panda.client.data.analytics.dto.EventDto as AnalyticsEventModel
import store.panda.client.data.analytics.dto.ParameterDto as AnalyticsParam
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.analytics.common.NamedEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AnalyticsEventMapper {
    /**
     * ZZZ gives a numeric zone offset, so epoch 0 in a UTC default zone formats as
     * 1970-01-01T00:00:00.000+0000.
     */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.US)

    fun toEventDbo(event: NamedEvent): AnalyticsEventDbo {
        // The first argument is null, and the timestamp is taken at mapping time rather than from
        // the event.
        return AnalyticsEventDbo(
            null,
            timestamp = System.currentTimeMillis(),
            name = event.value,
            parameters = toParamDbos(event.params)
        )
    }

    fun toEventModels(events: List<AnalyticsEventDbo>): List<AnalyticsEventModel> {
        return events.map(this::toEventModel)
    }

    private fun toParamModels(params: Collection<AnalyticsParamDbo>?): List<AnalyticsParam> {
        val paramModels = mutableListOf<AnalyticsParam>()
        // A null collection yields an empty list.
        params?.forEach {
            it.value?.let {
                value -> paramModels.add(AnalyticsParam(it.name, value))
            }
        }
        return paramModels
    }

    private fun toParamDbos(params: Array<out AnalyticsParameter>?): MutableList<AnalyticsParamDbo> {
        val paramDbos = mutableListOf<AnalyticsParamDbo>()
        params?.forEach {
            it.value?.let {
                value -> paramDbos.add(AnalyticsParamDbo(null, name = it.name, value = value))
            }
        }
        return paramDbos
    }

    private fun toEventModel(eventDbo: AnalyticsEventDbo): AnalyticsEventModel {
        // Throws a NullPointerException when the stored name is null; parameters pass the same
        // null-value filter as on storage.
        return AnalyticsEventModel(
            timestamp = dateFormat.format(Date(eventDbo.timestamp)),
            value = eventDbo.name!!,
            parameters = toParamModels(eventDbo.parameters)
        )
    }
}
