/*
 * Callback that receives throwables caught in the analytics background work.
 */
package store.panda.client.domain.analytics.common.tracker

interface ErrorListener {
    fun onErrorHandled(throwable: Throwable)
}
