/*
 * Calls the presenter makes on the achievements sheet: open the achievements screen or dismiss the
 * sheet.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements

import store.panda.client.presentation.base.MvpView

interface GetAchievementsActionView : MvpView {

    fun openAchievements()

    fun closeView()

}
