/*
 * Calls the rate-the-app sheet's presenter makes on it: opening the store, messages and errors,
 * the sign-in prompt and profile, progress, closing.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview

import store.panda.client.presentation.base.MvpView

/**
 * The rate-the-app sheet as AppReviewActionPresenter drives it.
 */
interface AppReviewActionView : MvpView {
    fun openAppStore()
    fun showError(error: String)
    fun showMessageDialog(message: String)
    fun showAuthNeededDialog()
    fun openProfile()
    fun showProgress()
    fun hideProgress()
    fun closeView()
}
