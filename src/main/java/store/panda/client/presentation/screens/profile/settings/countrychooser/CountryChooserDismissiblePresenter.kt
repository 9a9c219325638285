/*
 * Handles the country chooser's requests. It passes the settings straight back to the view for
 * rendering and, on submit, sends the chosen country code to the profile repository. On success it
 * tells preferences that the profile was updated, then either reports a real change or just closes
 * the sheet. On error it restores the button label and shows an error.
 */
package store.panda.client.presentation.screens.profile.settings.countrychooser

import javax.inject.Inject

import rx.functions.Action1

import store.panda.client.data.local.PreferencesHelper
import store.panda.client.data.model.Country
import store.panda.client.data.model.UserProfile
import store.panda.client.data.remote.params.SettingsPostParams
import store.panda.client.domain.interactor.ProfileRepository
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.screens.profile.settings.CountryUserSettings

class CountryChooserDismissiblePresenter @Inject constructor(private val userProvider: ProfileRepository,
                                                             private val preferencesHelper: PreferencesHelper) : BasePresenter<CountryChooserView>() {
    fun showCountries(countryUserSettings: CountryUserSettings) {
        view().showCountries(countryUserSettings)
    }

    fun changeCountry(countryUserSettings: CountryUserSettings, selectedCountry: Country) {
        view().showProgress()
        subscribe(userProvider.updateUserRemote(SettingsPostParams.SettingsPostParamsBuilder().setCountryCode(selectedCountry.code, false).build()), Action1<UserProfile> { _ ->
            preferencesHelper.onUserProfileUpdated()
            // Submitting the code that is already selected still counts as success, but it only
            // closes the sheet without notifying anyone. Otherwise the passed settings object is
            // changed in place before it goes to the view.
            if (countryUserSettings.getSelectedCode() != selectedCountry.code) {
                countryUserSettings.setSelectedCode(selectedCountry.code)
                view().onCountryChanged(countryUserSettings)
            } else {
                view().closeView()
            }
        }, Action1<Throwable> { _ ->
            view().resetChangeButton()
            view().showError()
        })
    }

    fun onCloseClicked() {
        view().closeView()
    }
}
