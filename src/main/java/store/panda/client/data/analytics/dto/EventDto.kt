/*
 * Gson maps an analytics event to JSON keys createAt, action and parameters, and parameters may be
 * null.
 */
package store.panda.client.data.analytics.dto

import com.google.gson.annotations.SerializedName

data class EventDto(
        @SerializedName("createAt")
        val timestamp: String,
        @SerializedName("action")
        val value: String,
        @SerializedName("parameters")
        val parameters: List<ParameterDto>?
)
