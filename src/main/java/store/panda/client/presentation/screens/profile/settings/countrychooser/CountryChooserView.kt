/*
 * Defines what the country chooser presenter calls on its bottom sheet: render the list, switch
 * the change button between progress and label, report an error, and hand back a changed
 * selection.
 */
package store.panda.client.presentation.screens.profile.settings.countrychooser

import store.panda.client.presentation.screens.profile.settings.CountryUserSettings
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleBottomFragmentView

interface CountryChooserView : DismissibleBottomFragmentView {
    fun showCountries(countryUserSettings: CountryUserSettings)
    /**
     * Hands the updated settings to the listener and closes the sheet.
     */
    fun onCountryChanged(settingsDataWrapper: CountryUserSettings)
    fun showProgress()
    fun resetChangeButton()
    fun showError()
}
