/*
 * Declares the callbacks DeleteAccountPresenter uses to update the delete-account sheet, on top of
 * those inherited from DismissibleBottomFragmentView.
 */
package store.panda.client.presentation.screens.aboutapp.screens.deleteaccount

import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleBottomFragmentView

interface DeleteAccountView : DismissibleBottomFragmentView {

    fun setDeleteAccountText(text: String)

    fun showSnackbar(text: String)

    fun resetSlideToUnlock()

    fun showProgress()

    fun hideProgress()

    fun vibrate()

    fun navigateToStart()
}
