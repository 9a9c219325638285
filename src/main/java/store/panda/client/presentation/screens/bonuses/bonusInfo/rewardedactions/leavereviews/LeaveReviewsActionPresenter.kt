/*
 * Presents the leave-reviews sheet: the main and the close button both ask the attached
 * DismissibleView to close, and detaching does no extra cleanup.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews

import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleView

class LeaveReviewsActionPresenter : BasePresenter<DismissibleView>() {

    fun onMainButtonClicked() {
        view.close()
    }

    fun onCloseButtonClicked() {
        view.close()
    }

    override fun onViewDetached() {

    }
}
