/*
 * Routes the achievements sheet's button clicks straight back to the view; it holds no state, so
 * detaching needs no cleanup.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements

import store.panda.client.presentation.base.BasePresenter

class GetAchievementsActionPresenter : BasePresenter<GetAchievementsActionView>() {

    override fun onViewDetached() {
    }

    /**
     * Opens the achievements screen.
     */
    fun onMainActionClicked() {
        view.openAchievements()
    }

    fun onCloseRequested() {
        view.closeView()
    }
}
