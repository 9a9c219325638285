/*
 * Typed envelope for each server reply: Gson fills code, error and data from the JSON keys in the
 * annotations. The companion holds the code values that subclasses compare code against.
 */
package store.panda.client.data.model

import com.google.gson.annotations.SerializedName

open class ApiResponse<out T>(@SerializedName(KEY_CODE) val code: Int, @SerializedName("error") val error: String, @SerializedName("data") val data: T) {

    companion object {
        const val KEY_CODE = "code"
        /**
         * The named codes fall into ranges: 100s for cart and checkout, 200s for registration
         * conflicts, 301 for streams, 400 for stock and 700 for order decline.
         */
        const val ERROR_CODE_WRONG_DATA = 0
        const val ERROR_CODE_EMAIL_ALREADY_IN_USE = 200
        const val ERROR_CODE_PHONE_ALREADY_IN_USE = 201
        const val ERROR_CODE_PHONE_AND_EMAIL_ALREADY_IN_USE = 202
        const val ERROR_CODE_CART_CHANGED = 101
        const val ERROR_CODE_WRONG_ORDER = 102
        const val ERROR_CODE_NO_POINTS = 103
        const val ERROR_CODE_WRONG_PAYMENT = 104
        const val ERROR_CODE_EMPTY_CART = 105
        const val ERROR_CODE_LIMIT_OF_POINTS = 106
        const val ERROR_OUT_OF_GOODS = 400
        const val ERROR_STREAM_DOES_NOT_EXIST = 301
        const val ERROR_ORDER_DECLINE = 700
    }
}
