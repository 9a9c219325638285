/*
 * Lists what the settings screen must do for SettingsPresenter: show settings rows with their
 * loading state, update single values, open the profile, about-app, login and country, currency or
 * language picker screens, and report errors.
 */
package store.panda.client.presentation.screens.profile.settings

import store.panda.client.presentation.base.BaseView

interface SettingsView : BaseView {

    fun updateAboutAppValue(hasPersonalData: Boolean)

    fun openProfileEditScreen()

    fun openCountryChoiceScreen(countryUserSettings: CountryUserSettings)

    fun openAboutAppScreen()

    fun openCurrencyChoiceScreen(currencyUserSettings: CurrencyUserSettings)

    fun openLanguageChoiceScreen(languageUserSettings: LanguageUserSettings)

    fun openLoginScreen()

    fun updateSettingsItemValue(userSettings: UserSettings)

    fun showError(isAuthorized: Boolean)

    fun showUserSettings(vararg userSettings: UserSettings)

    fun showSettings(settings: List<UserSettings>, status: LoadingState, isAuthorized: Boolean, hasPersonalData: Boolean)

    fun showLogoutError(message: String?)

    fun refreshOpenedScreens()
}
