/*
 * Callback that receives errors caught by the tracker's background tasks.
 */
package store.panda.client.domain.analytics.common.tracking

interface ErrorHandler {
    fun onErrorHandled(error: Throwable)
}
