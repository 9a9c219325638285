/*
 * Exception that carries an AuthError from the auth SDK, plus an optional message passed to
 * Exception.
 */
package store.panda.client.presentation.util

import ru.pelraro.auth.sdk.AuthError

class AuthException(val authError: AuthError, message: String?) : Exception(message)
