/*
 * Drives the about-app screen. loadAboutApp shows a loading state, then fetches the documents, the
 * account-deletion message and the personal-data bundle in parallel. It adds the current counters,
 * maps the result to AppData, and hands that to the view, or shows the error view if anything
 * fails. The other methods are click handlers that only route a tapped item or state to the
 * matching view navigation. reload repeats the full load.
 */
package store.panda.client.presentation.screens.aboutapp

import rx.Observable
import rx.functions.Func3
import store.panda.client.data.cart.ArchiveStatus
import store.panda.client.data.cart.DestroyUserMessage
import store.panda.client.data.cart.PersonalDataBundle
import store.panda.client.domain.interactor.CountersRepository
import store.panda.client.domain.interactor.UserDataRepository
import store.panda.client.domain.mapper.AboutAppMapper
import store.panda.client.data.remote.model.Docs
import store.panda.client.data.remote.model.Document
import store.panda.client.presentation.base.BasePresenter

class AboutAppPresenter(
    private val aboutAppProvider: UserDataRepository,
    private val countersProvider: CountersRepository,
    private val appRawDataToAppDataMapper: AboutAppMapper
) : BasePresenter<AboutAppView>() {

    fun loadAboutApp() {
        view.showLoadingView()
        // zip waits until each of the three sources has emitted and pairs their first items, and
        // an error from any one fails the whole load. Counters are read inside the combiner, so
        // they reflect the moment all three arrive, not the moment loading started.
        subscribe(Observable.zip(aboutAppProvider.fetchDocs(), aboutAppProvider.fetchDestroyUserMessage(),
            aboutAppProvider.fetchPersonalData(),
            Func3<Docs, DestroyUserMessage?, PersonalDataBundle?, AppRawData> { docs, destroyUserMessage, personalDataBundle ->
                AppRawData(docs.docs, destroyUserMessage, personalDataBundle, countersProvider.counters)
            })
            .map { appRawData -> appRawDataToAppDataMapper.map(appRawData) },
            { view.showData(it) }, { view.showErrorView() })
    }

    fun onDocumentClicked(document: Document) {
        view.openDocument(document)
    }

    fun onNotificationsClicked() {
        view.openNotificationsScreen()
    }

    fun handlePersonalData(personalDataBundle: PersonalDataBundle) {
        // Chooses the screen by archive status: not requested opens the request form, preparing
        // shows only the message text in a dialog, and both viewed states open the ready archive.
        // Any other status does nothing.
        when (personalDataBundle.personalData.status) {
            ArchiveStatus.NOT_REQUESTED -> view.openArchiveRequestScreen(personalDataBundle.personalDataRequestMessage)
            ArchiveStatus.PREPARING -> view.showPreparingPersonalDataDialog(personalDataBundle.personalDataRequestMessage.text)
            ArchiveStatus.NOT_VIEWED, ArchiveStatus.VIEWED -> view.openArchiveIsReadyScreen(personalDataBundle.personalData)
            else -> {
            }
        }
    }

    fun onDestroyAccountClicked(destroyUserMessage: DestroyUserMessage) {
        view.openDeleteAccountScreen(destroyUserMessage)
    }

    fun reload() {
        loadAboutApp()
    }
}
