/*
 * Rx action that does nothing; the private constructor leaves one shared instance.
 */
package store.panda.client.presentation.delegates.notification

import rx.functions.Action0

class NoOpAction private constructor() : Action0 {
    override fun call() {}

    companion object {

        val instance = NoOpAction()
    }
}
