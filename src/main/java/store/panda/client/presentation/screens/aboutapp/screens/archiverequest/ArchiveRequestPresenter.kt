/*
 * Runs the archive request: it shows progress, calls refreshUser, and turns the result into view
 * updates.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiverequest

import store.panda.client.data.cart.PersonalDataRequestMessage
import store.panda.client.domain.interactor.ProfileRepository
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.util.ErrorLogger

class ArchiveRequestPresenter(private val userProvider: ProfileRepository) :
    BasePresenter<ArchiveRequestView>() {

    fun showRequestMessage(personalDataRequestMessage: PersonalDataRequestMessage) {
        getView().showRequestMessage(personalDataRequestMessage.text)
    }

    fun requestArchive() {
        getView().showProgress()
        // On success the host is told to reload before the sheet closes. On failure the slider is
        // reset so the user can slide again, and the message from ErrorLogger.parseError is shown.
        subscribe(userProvider.refreshUser(), {
            getView().hideProgress()
            getView().vibrateDevice()
            getView().requestReload()
            getView().closeView()
        }, { error ->
            getView().hideProgress()
            getView().resetSlider()
            getView().showError(ErrorLogger.parseError(error).error)
        })
    }

    fun onCloseClicked() {
        getView().closeView()
    }
}
