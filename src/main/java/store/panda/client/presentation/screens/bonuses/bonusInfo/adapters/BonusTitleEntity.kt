package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

import android.support.annotation.StringRes

// 1 is the title view type; the value is the title's string resource
class BonusTitleEntity(@StringRes titleRes: Int) : AdapterItem<Int>(titleRes, 1)
