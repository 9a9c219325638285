package store.panda.client.domain.mapping

import timber.log.Timber
import com.google.gson.Gson
import store.panda.client.data.model.PushModel

class InsertionJsonMapper : Mapper<PushModel?, String?>() {

    private val gson: Gson = Gson()

    override fun map(value: PushModel?): String? {
        return if (value != null) gson.toJson(value)
        else null
    }

    /**
     * Returns null for null input, and for malformed JSON after passing the exception to
     * Timber.e.
     */
    fun fromJson(value: String?): PushModel? {
        return try {
            gson.fromJson(value, PushModel::class.java)
        } catch (ex: Exception){
            Timber.e(ex)
            null
        }
    }
}
