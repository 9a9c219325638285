/*
 * Callbacks that the share-promocode presenter drives. sharePromocode receives the points label
 * that goes into the shared text.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode

import store.panda.client.presentation.base.MvpView

interface SharePromocodeActionView : MvpView {

    fun sharePromocode(points: String)

    fun copyPromocode()

    fun closeView()

    fun showAuthNeededDialog()

    fun openProfileTab()

}
