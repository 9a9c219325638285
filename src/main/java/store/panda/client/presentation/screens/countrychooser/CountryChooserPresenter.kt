/*
 * Drives the country chooser screen: it shows the given countries, saves the chosen one remotely
 * and opens legal documents. selectCountry marks the legal documents accepted before the request
 * starts. On success it records locally that a country was chosen and opens the main screen. On
 * failure it restores the button label and shows an error, leaving the user free to try again.
 */
package store.panda.client.presentation.screens.countrychooser

import store.panda.client.data.model.Country
import store.panda.client.data.local.PreferencesHelper
import store.panda.client.data.remote.params.SettingsPostParams
import store.panda.client.data.remote.response.CountriesData
import store.panda.client.domain.interactor.LegalDocsInteractor
import store.panda.client.domain.interactor.ProfileRepository
import store.panda.client.presentation.base.BasePresenter

class CountryChooserPresenter constructor(private val userProvider: ProfileRepository, private val preferencesHelper: PreferencesHelper, private val legalDocumentsProvider: LegalDocsInteractor) :
        BasePresenter<CountryChooserView>() {

    fun displayCountries(countriesData: CountriesData) {
        getView().showData(countriesData)
    }

    fun selectCountry(selectedCountry: Country) {
        // This runs before and regardless of the update's outcome, so a failed request still
        // leaves the documents marked accepted.
        legalDocumentsProvider.markAccepted()

        val view = getView()
        view.startLoading()

        val code = selectedCountry.code
        val params = SettingsPostParams.SettingsPostParamsBuilder().setCountryCode(code, true).build()
        subscribe(userProvider.updateUserRemote(params), {
            preferencesHelper.markCountryChosen()
            getView().openMainScreen()
        }, {
            getView().finishLoading()
            getView().showError()
        })
    }

    /**
     * First maps to the privacy policy and Second to the license agreement. The activity's link
     * callbacks depend on this pairing.
     */
    fun openLegalDocumentFirst() {
        getView().openLegalDocument(legalDocumentsProvider.getPrivacyPolicy())
    }

    fun openLegalDocumentSecond() {
        getView().openLegalDocument(legalDocumentsProvider.getLicenseAgreement())
    }
}
