package store.panda.client.presentation.delegates.notification

import e.c.a_2

/**
 * The private constructor keeps callers on the shared instance.
 */
class NoOpAction private constructor() : a_2 {
    override fun call() {}

    companion object {

        val instance = NoOpAction()
    }
}
