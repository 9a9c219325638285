package store.panda.client.domain.mapping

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
     * g.a.a_2.b.
     */
    fun fromJson(value: String?): PushModel? {
        return try {
            gson.fromJson(value, PushModel::class.java)
        } catch (ex: Exception){
            g.a.a_2.b(ex)
            null
        }
    }
}
