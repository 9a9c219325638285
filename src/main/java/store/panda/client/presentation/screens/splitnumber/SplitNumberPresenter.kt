/*
 * Presenter for the number screen. saveNumber stores the value through DataSyncHelper and closes
 * the view in one synchronous step. resetNumber shows loading, subscribes for a value and then
 * either shows it and closes the screen, or reports an error. Each step calls getView(), so a view
 * must be attached.
 */
package store.panda.client.presentation.screens.splitnumber

import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.util.DataSyncHelper

class SplitNumberPresenter(private val splitRequestManager: DataSyncHelper) : BasePresenter<SplitNumberView>() {

    override fun onDestroy() {

    }

    fun saveNumber(number: Long) {
        // The value is handed to storeSyncTime before the success toast and finish, so the screen
        // closes only after storing.
        splitRequestManager.storeSyncTime(number)
        getView().showSplitNumberChangeSuccess()

        getView().finish()
    }

    fun resetNumber() {
        getView().showLoading()

        splitRequestManager.subscribeToUpdates(object : rx.Subscriber<Long>() {
            override fun onCompleted() {

            }

            // On failure the dialog is hidden and the screen stays open, so the user can retry.
            override fun onError(e: Throwable) {
                getView().hideLoading()

                getView().showSplitNumberResetError()
            }

            override fun onNext(aLong: Long?) {
                // The nullable Long is cast to Number before conversion; a null element would make
                // this cast throw.
                onSuccess((aLong as Number).toLong())
            }

            fun onSuccess(number: Long) {
                // The dialog is dismissed first; then the new number is shown, success is
                // announced and the screen finishes.
                getView().hideLoading()
                getView().showSplitNumber(number)
                getView().showSplitNumberChangeSuccess()

                getView().finish()
            }

        }, true)
    }
}
