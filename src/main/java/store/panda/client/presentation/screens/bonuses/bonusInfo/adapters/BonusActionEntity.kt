package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

import store.panda.client.data.remote.response.RewardedAction

// 3 is the rewarded action view type
class BonusActionEntity(rewardedAction: RewardedAction) : AdapterItem<RewardedAction>(rewardedAction, 3)
