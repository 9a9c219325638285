package store.panda.client.presentation.screens.profile.settings.countrychooser

import store.panda.client.presentation.screens.profile.settings.CountryUserSettings
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleBottomFragmentView

interface CountryChooserView : DismissibleBottomFragmentView {
    fun showCountries(countryUserSettings: CountryUserSettings)
    /**
     * Despite its name, this hands the updated settings to the listener and closes the sheet.
     */
    fun getScreenHeightRatio(settingsDataWrapper: CountryUserSettings)
    fun showProgress()
    fun resetChangeButton()
    fun showError()
}
