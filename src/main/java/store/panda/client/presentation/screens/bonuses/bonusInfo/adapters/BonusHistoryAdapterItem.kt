/*
 * Wraps one PointsHistory entry as an adapter item tagged with the fixed value 4.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

import store.panda.client.data.model.PointsHistory

class BonusHistoryAdapterItem(bonusHistoryItem: PointsHistory) : AdapterItem<PointsHistory>(bonusHistoryItem, 4)
