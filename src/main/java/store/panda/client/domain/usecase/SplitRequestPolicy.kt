/*
 * Allows a split request only when the last sync time from TimeSyncPresenter equals 1, 2, 4 or 6.
 */
package store.panda.client.domain.usecase

import store.panda.client.presentation.util.TimeSyncPresenter

class SplitRequestPolicy(private val splitRequestManager: TimeSyncPresenter) {

    fun isSplitRequestAllowed(): Boolean {
        val lastSyncTime = splitRequestManager.getLastSyncTime()
        return allowedSplitTypes.contains(lastSyncTime)
    }

    private val allowedSplitTypes = setOf(1L, 2L, 4L, 6L)
}
