/*
 * Builds a JSON object keyed by each diagnostic item's title. A null list gives an empty object,
 * and a repeated title keeps the last value.
 */
package store.panda.client.domain.mapping

import com.google.gson.JsonObject
import store.panda.client.data.model.DiagnosticItem

class JsonAttributesMapper : Mapper<List<DiagnosticItem>?, JsonObject>() {
    override fun map(value: List<DiagnosticItem>?): JsonObject {
        val jsonObject = JsonObject()
        value?.forEach {
            jsonObject.addProperty(it.title, it.value)
        }
        return jsonObject
    }
}
