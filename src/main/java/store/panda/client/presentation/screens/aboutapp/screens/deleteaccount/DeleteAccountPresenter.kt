/*
 * Handles the confirm and cancel actions of the delete-account sheet through a DeleteAccountView.
 * deleteAccount shows progress and subscribes to the stream from authProvider.loginWithSavedToken.
 * On success it signs out and navigates to the start screen; on error it restores the slider and
 * reports the error.
 */
package store.panda.client.presentation.screens.aboutapp.screens.deleteaccount

import rx.functions.Action1

import store.panda.client.data.cart.DestroyUserMessage
import store.panda.client.data.remote.response.UserToken as DeleteAccountResponse
import store.panda.client.domain.interactor.AuthRepository
import store.panda.client.domain.interactor.ChatProvider
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.delegates.login.PhoneVerificationListener
import store.panda.client.presentation.util.ErrorLogger

class DeleteAccountPresenter(
        private val authProvider: AuthRepository,
        private val chatProvider: ChatProvider,
        private val phoneVerifier: PhoneVerificationListener
) : BasePresenter<DeleteAccountView>() {

    fun showDestroyUserMessage(destroyUserMessage: DestroyUserMessage) {
        view.setDeleteAccountText(destroyUserMessage.text)
    }

    fun deleteAccount() {
        view.showProgress()

        // doOnNext calls softSignOut for each emitted item before the success action sees that
        // item, so sign-out has already happened when navigateToStart runs.
        subscribe(authProvider.loginWithSavedToken(chatProvider)
                .doOnNext(object : Action1<DeleteAccountResponse> {
                    override fun call(deleteAccountResponse: DeleteAccountResponse) {
                        phoneVerifier.softSignOut()
                    }
                })
                , object : Action1<DeleteAccountResponse> {
            override fun call(success: DeleteAccountResponse) {
                view.hideProgress()
                view.vibrate()
                view.navigateToStart()
            }
        }, object : Action1<Throwable> {
            // The slider is reset so the user can slide again after a failure; the snackbar text
            // comes from ErrorLogger.wrap.
            override fun call(e: Throwable) {
                view.hideProgress()
                view.resetSlideToUnlock()
                view.showSnackbar(ErrorLogger.wrap(e).error)
            }
        })
    }

    fun onCancelClicked() {
        view.closeView()
    }
}
