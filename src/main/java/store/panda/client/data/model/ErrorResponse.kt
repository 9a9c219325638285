/*
 * Wraps an error code, message and optional placeholder as an ApiResponse.
 */
package store.panda.client.data.model

class ErrorResponse(code: Int, error: String, placeholder: Placeholder?) : ApiResponse<Placeholder?>(code, error, placeholder)
