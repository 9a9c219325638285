package store.panda.client.data.remote.response

import store.panda.client.data.model.PointsHistory

/**
 * One page of the points history, with the paging of the whole history.
 */
data class BonusHistoryResponse(
        val bonuses: List<PointsHistory>,
        val offset: Int,
        val total: Int
)
