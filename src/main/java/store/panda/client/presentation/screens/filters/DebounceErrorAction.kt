/*
 * Error handler for FiltersPresenter's debounced progress subscription; it passes each error to
 * ErrorLogger and does nothing else.
 */
package store.panda.client.presentation.screens.filters

import rx.functions.Action1
import store.panda.client.presentation.util.ErrorLogger

object DebounceErrorAction : Action1<Throwable> {
    override fun call(error: Throwable) {
        logError(error)
    }

    private fun logError(error: Throwable) {
        ErrorLogger.log(error)
    }
}
