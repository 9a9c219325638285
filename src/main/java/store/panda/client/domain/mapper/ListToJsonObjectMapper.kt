/*
 * Flattens diagnostic items into one JSON object keyed by title; a null list gives an empty
 * object, and a repeated title keeps the last value.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import com.google.gson.JsonObject
import store.panda.client.data.model.DiagnosticItem

class ListToJsonObjectMapper : Mapper<List<DiagnosticItem>?, JsonObject>() {

    override fun map(list: List<DiagnosticItem>?): JsonObject {
        val jsonObject = JsonObject()
        list?.let {
            for (item in it) {
                jsonObject.addProperty(item.title, item.value)
            }
        }
        return jsonObject
    }

}
