package store.panda.client.presentation.screens.filters

import rx.functions.Action1
import store.panda.client.presentation.util.ErrorLogger

/**
 * A failed filters load is only logged, and nothing reaches the view.
 */
object LoadErrorAction : Action1<Throwable> {
    override fun call(error: Throwable) {
        logError(error)
    }

    private fun logError(error: Throwable) {
        ErrorLogger.log(error)
    }
}
