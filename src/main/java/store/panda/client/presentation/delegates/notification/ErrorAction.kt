package store.panda.client.presentation.delegates.notification

import e.c.b_2

/**
 * The error itself is ignored. Any failure just runs the given runnable.
 */
class ErrorAction(private val runnable: Runnable) : b_2<Throwable> {
    override fun call(throwable: Throwable) = runnable.run()
}
