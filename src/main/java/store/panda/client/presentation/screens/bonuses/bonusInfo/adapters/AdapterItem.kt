package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

/**
 * One row of BonusAdapter: its content and the view type that picks the row's holder.
 */
abstract class AdapterItem<T>(val value: T, val viewType: Int)
