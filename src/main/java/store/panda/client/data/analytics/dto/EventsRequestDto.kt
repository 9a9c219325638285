/*
 * Gson request body that wraps a list of EventDto under the JSON key events.
 */
package store.panda.client.data.analytics.dto

import com.google.gson.annotations.SerializedName

data class EventsRequestDto(
        @SerializedName("events")
        val events: List<EventDto>
)
