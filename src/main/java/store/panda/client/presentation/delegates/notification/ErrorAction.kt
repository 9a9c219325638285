/*
 * Rx error callback that ignores the throwable and just runs the Runnable.
 */
package store.panda.client.presentation.delegates.notification

import rx.functions.Action1

class ErrorAction(private val runnable: Runnable) : Action1<Throwable> {
    override fun call(throwable: Throwable) = runnable.run()
}
