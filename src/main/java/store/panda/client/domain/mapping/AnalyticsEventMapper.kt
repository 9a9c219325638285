/*
 * Converts analytics events in two steps: mapEvent turns a domain Event into an EventEntity
 * stamped with the current clock time, and mapEvents later turns such entities into EventDto
 * objects whose timestamp is formatted text. Parameters with a null value are dropped in both
 * steps. One SimpleDateFormat instance is kept and reused by every conversion to DTO.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.analytics.dto.EventDto
import store.panda.client.data.analytics.dto.ParameterDto
import store.panda.client.data.analytics.entity.EventEntity
import store.panda.client.data.analytics.entity.EventParameterEntity
import store.panda.client.domain.analytics.common.Event
import store.panda.client.domain.analytics.common.Parameter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AnalyticsEventMapper {

    /**
     * Output has milliseconds and a numeric zone offset such as +0300; Locale.US keeps the digits
     * and separators independent of the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.US)

    fun mapEvent(event: Event): EventEntity {
        // The id stays null, and the time is read when mapping runs rather than taken from the
        // event.
        return EventEntity(
            id = null,
            timestamp = System.currentTimeMillis(),
            name = event.value,
            parameters = mapAttributeArray(event.params)
        )
    }

    fun mapEvents(events: List<EventEntity>): List<EventDto> {
        val eventDtos = ArrayList<EventDto>()
        // Output keeps the input order, one DTO per entity.
        for (eventDbo in events) {
            eventDtos.add(mapEventDbo(eventDbo))
        }
        return eventDtos
    }

    private fun mapAttributes(attributesDbo: Collection<EventParameterEntity>?): List<ParameterDto> {
        val attributesList = ArrayList<ParameterDto>()
        if (attributesDbo != null) {
            for (attributeDbo in attributesDbo) {
                if (attributeDbo.value != null) {
                    attributesList.add(
                        ParameterDto(
                            attributeDbo.name,
                            attributeDbo.value
                        )
                    )
                }
            }
        }
        return attributesList
    }

    private fun mapAttributeArray(attributesArray: Array<Parameter>?): MutableList<EventParameterEntity> {
        val parameters = ArrayList<EventParameterEntity>()
        if (attributesArray != null) {
            for (parameter in attributesArray) {
                if (parameter.value != null) {
                    parameters.add(
                        EventParameterEntity(
                            id = null,
                            name = parameter.name,
                            value = parameter.value
                        )
                    )
                }
            }
        }
        return parameters
    }

    private fun mapEventDbo(eventDbo: EventEntity): EventDto {
        val dateTime = dateFormat.format(Date(eventDbo.timestamp))
        val eventValue = eventDbo.name
        val attributes = mapAttributes(eventDbo.parameters)
        // A stored entity without a name makes the !! below throw NullPointerException.
        return EventDto(
            timestamp = dateTime,
            value = eventValue!!,
            parameters = attributes
        )
    }
}
