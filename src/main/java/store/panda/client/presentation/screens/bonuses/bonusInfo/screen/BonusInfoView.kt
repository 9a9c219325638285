/*
 * Callbacks the bonus info presenter uses to drive its screen: switching between the loading,
 * error and data pages, adding paged point history with its header and paging state, and opening
 * the sheet for a clicked rewarded action.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.screen

import store.panda.client.data.model.PointsHistory
import store.panda.client.data.remote.response.BonusInfoResponse
import store.panda.client.data.remote.response.RewardedAction
import store.panda.client.presentation.base.MvpView
import store.panda.client.presentation.delegates.paging.PagingResult

interface BonusInfoView : MvpView {

    fun showLoadingView()

    fun showErrorView()

    fun showData(bonusInfoResponse: BonusInfoResponse)

    fun showBonusHistory(bonusHistoryItems: List<PointsHistory>)

    fun showBonusHistoryTitle()

    fun applyBonusHistoryPagingRequest(result: PagingResult)

    fun showRewardedActionWidget(rewardedAction: RewardedAction, isProfileComplete: Boolean)
}
