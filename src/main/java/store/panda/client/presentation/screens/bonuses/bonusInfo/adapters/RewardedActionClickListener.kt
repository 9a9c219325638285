/*
 * Callback for reacting to a click on a single RewardedAction item.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

import store.panda.client.data.remote.response.RewardedAction

interface RewardedActionClickListener {
    fun onRewardedActionClick(rewardedAction: RewardedAction)
}
