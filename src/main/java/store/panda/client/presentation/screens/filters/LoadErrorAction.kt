package store.panda.client.presentation.screens.filters

import rx.functions.Action1
import store.panda.client.presentation.util.ErrorLogger

/**
 * Logs a failed filters load; FiltersPresenter then shows the error in the view.
 */
object LoadErrorAction : Action1<Throwable> {
    override fun call(error: Throwable) {
        logError(error)
    }

    private fun logError(error: Throwable) {
        ErrorLogger.log(error)
    }
}
