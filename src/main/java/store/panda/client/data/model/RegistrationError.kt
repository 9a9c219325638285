/*
 * Registration failure with a null payload. Each check compares code with one shared ApiResponse
 * constant, so it is true for exactly one code value.
 */
package store.panda.client.data.model

class RegistrationError(code: Int, error: String) : ApiResponse<Placeholder?>(code, error, null) {

    fun isEmailAlreadyInUse(): Boolean = code == ApiResponse.ERROR_CODE_EMAIL_ALREADY_IN_USE

    fun isPhoneAlreadyInUse(): Boolean = code == ApiResponse.ERROR_CODE_PHONE_ALREADY_IN_USE

    fun arePhoneAndEmailAlreadyInUse(): Boolean = code == ApiResponse.ERROR_CODE_PHONE_AND_EMAIL_ALREADY_IN_USE

    fun isOutOfGoods(): Boolean = code == ApiResponse.ERROR_OUT_OF_GOODS
}
