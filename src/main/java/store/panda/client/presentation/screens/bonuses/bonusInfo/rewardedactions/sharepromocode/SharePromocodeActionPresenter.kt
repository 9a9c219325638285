/*
 * Handles clicks for the share-promocode sheet, mostly by forwarding each one to the matching view
 * callback.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode

import store.panda.client.domain.usecase.PointsInteractor
import store.panda.client.presentation.base.BasePresenter
import timber.log.Timber

class SharePromocodeActionPresenter(private val infoPointsProvider: PointsInteractor) : BasePresenter<SharePromocodeActionView>() {

    fun onMainButtonClicked(authenticated: Boolean) {
        // For authenticated users, the points label from PointsInteractor is passed to
        // sharePromocode and errors go to Timber::e. Other users get the sign-in dialog.
        if (authenticated) {
            subscribe(infoPointsProvider.pointsLabel, view::sharePromocode, Timber::e, {})
        } else {
            this.view.showAuthNeededDialog()
        }
    }

    fun onCopyButtonClicked() {
        this.view.copyPromocode()
    }

    fun onCloseButtonClicked() {
        this.view.closeView()
    }

    fun onProfileClicked() {
        this.view.openProfileTab()
    }

    override fun onViewDetached() {

    }
}
