package store.panda.client.presentation.screens.profile.settings.countrychooser

import javax.inject.Inject

import rx.functions.Action1

import store.panda.client.data.preferences.PreferencesHelper
import store.panda.client.data.cart.Country
import store.panda.client.data.cart.UserProfile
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
        // Progress stays on the button until one of the callbacks runs.
        subscribe(userProvider.updateUserRemote(SettingsPostParams.SettingsPostParamsBuilder().setCountryCode(selectedCountry.code, false).build()), Action1<UserProfile> { _ ->
            preferencesHelper.onUserProfileUpdated()
            // Re-choosing the current country closes the sheet without notifying the listener.
            if (countryUserSettings.selectedCode != selectedCountry.code) {
                // This mutates the caller's settings object, which is the instance held in the
                // fragment arguments.
                countryUserSettings.selectedCode = selectedCountry.code
                view().getScreenHeightRatio(countryUserSettings)
            } else {
                view().closeSheet()
            }
        }, Action1<Throwable> { _ ->
            view().resetChangeButton()
            view().showError()
        })
    }

    fun onCloseClicked() {
        view().closeSheet()
    }
}
