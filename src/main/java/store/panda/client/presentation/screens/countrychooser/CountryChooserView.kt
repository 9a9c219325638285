/*
 * Lists the calls the country chooser presenter makes on its screen: showing countries, entering
 * and leaving the loading state around the country update, reporting errors and navigating onward.
 */
package store.panda.client.presentation.screens.countrychooser

import store.panda.client.data.remote.model.Document as LegalDocument
import store.panda.client.data.remote.response.CountriesData
import store.panda.client.presentation.base.BaseView

interface CountryChooserView : BaseView {

    fun showData(countriesData: CountriesData)

    fun startLoading()

    fun finishLoading()

    fun showError()

    fun openMainScreen()

    fun openLegalDocument(legalDocument: LegalDocument)
}
