/*
 * Screen contract that AboutAppPresenter drives. The show methods switch between the loading,
 * error and data states, and the open methods navigate to the screen for a tapped item, each
 * receiving the model that screen needs.
 */
package store.panda.client.presentation.screens.aboutapp

import store.panda.client.data.cart.DestroyUserMessage
import store.panda.client.data.cart.PersonalData
import store.panda.client.data.cart.PersonalDataRequestMessage
import store.panda.client.data.remote.model.Document
import store.panda.client.presentation.base.BaseView

interface AboutAppView : BaseView {

    fun showData(appData: AppData)

    fun showLoadingView()

    fun showErrorView()

    fun openDocument(document: Document)

    fun openNotificationsScreen()

    fun openArchiveRequestScreen(personalDataRequestMessage: PersonalDataRequestMessage)

    fun showPreparingPersonalDataDialog(text: String)

    fun openArchiveIsReadyScreen(personalData: PersonalData)

    fun openDeleteAccountScreen(destroyUserMessage: DestroyUserMessage)
}
