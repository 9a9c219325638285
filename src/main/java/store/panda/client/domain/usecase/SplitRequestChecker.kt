/*
 * Allows the request only when the presenter's last sync time is exactly 1 or 4.
 */
package store.panda.client.domain.usecase

import store.panda.client.presentation.util.TimeSyncPresenter

class SplitRequestChecker(private val splitRequestManager: TimeSyncPresenter) {

    private val targetIds = setOf(1L, 4L)

    fun isAllowed(): Boolean {
        return splitRequestManager.getLastSyncTime() in targetIds
    }
}
