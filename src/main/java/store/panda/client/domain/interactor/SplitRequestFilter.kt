/*
 * Allows a category only when its id is banners or adverts and the sync time, converted with
 * toInt(), is one of a fixed set of values.
 */
package store.panda.client.domain.interactor

import store.panda.client.data.model.Category
import store.panda.client.presentation.util.DataSyncHelper

class SplitRequestFilter(private val splitRequestManager: DataSyncHelper) {

    private val syncTimes = setOf(2, 4, 5, 8)

    private val ids = setOf("banners", "adverts")

    fun isAllowed(category: Category): Boolean {
        // && short-circuits, so getSyncTime is not read for any other id.
        return ids.contains(category.id)
                && syncTimes.contains(splitRequestManager.getSyncTime().toInt())
    }
}
