/*
 * One event parameter as a name and value pair, both nullable, serialized by Gson.
 */
package store.panda.client.data.analytics.dto

import com.google.gson.annotations.SerializedName

data class ParameterDto(
        @SerializedName("name")
        val name: String?,
        @SerializedName("value")
        val value: String?
)
