/*
 * Converts push models to JSON and back with one shared Gson instance; null input to map gives
 * null.
 */
package store.panda.client.domain.mapper

import timber.log.Timber
import store.panda.client.domain.mapping.Mapper
import com.google.gson.Gson
import store.panda.client.data.model.PushModel

class JsonMapper : Mapper<PushModel?, String?>() {
    private val gson = Gson()

    override fun map(value: PushModel?): String? {
        return value?.let { gson.toJson(it) }
    }

    fun fromJson(json: String?): PushModel? {
        // Any parse exception is logged through Timber, and the method returns null.
        try {
            return gson.fromJson(json, PushModel::class.java)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }
}
