/*
 * Stateless singleton that logs any failure it receives as a Timber error.
 */
package store.panda.client.presentation.screens.main

import com.google.android.play.core.tasks.OnFailureListener

internal object CompleteFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        timber.log.Timber.e(e)
    }
}
