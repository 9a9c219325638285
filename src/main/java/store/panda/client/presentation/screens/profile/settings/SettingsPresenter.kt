/*
 * Drives the settings screen: it shows the cached settings list at once, fetches country, currency
 * and language options, routes row taps by loading state, and handles logout. Results reach the
 * screen only through SettingsView, and each stream is registered with addSubscription so
 * clearSubscriptions can drop them together.
 */
package store.panda.client.presentation.screens.profile.settings

import timber.log.Timber
import store.panda.client.domain.interactor.AuthRepository
import store.panda.client.domain.interactor.ChatProvider
import store.panda.client.domain.interactor.CountersRepository
import store.panda.client.domain.usecase.DiscountInteractor
import store.panda.client.domain.interactor.LanguageManager
import store.panda.client.domain.interactor.ProfileSettingsInteractor
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.delegates.login.PhoneVerificationListener
import store.panda.client.presentation.util.toErrorMessage

class SettingsPresenter(
    private val languageProvider: LanguageManager,
    private val userDiscountProvider: DiscountInteractor,
    private val userSettingsProvider: ProfileSettingsInteractor,
    private val authProvider: AuthRepository,
    private val chatProvider: ChatProvider,
    private val countersProvider: CountersRepository,
    private val phoneVerifier: PhoneVerificationListener
) : BasePresenter<SettingsView>() {

    fun loadSettings(isAuthorized: Boolean) {
        // Drops earlier streams, including the counters one, so repeated calls do not stack; the
        // counters stream is then started again.
        clearSubscriptions()
        loadAboutAppValue()
        val settings = userSettingsProvider.getSettings()
        // The cached list appears at once in the LOADING state so rows are visible while the fetch
        // runs.
        view.showSettings(settings, LoadingState.LOADING, isAuthorized, countersProvider.counters.personalData > 0)
        addSubscription(
            userSettingsProvider.getUserSettings()
                .map {
                    // Array order is country, currency, language; the language options come from
                    // languageProvider, not from the fetched response.
                    arrayOf<UserSettings>(
                        CountryUserSettings(it.countries, it.country),
                        CurrencyUserSettings(it.currencies, it.currency),
                        LanguageUserSettings(languageProvider.getLanguages(), languageProvider.getCurrentLanguage().code)
                    )
                },
                {
                    view.showUserSettings(*it)
                },
                {
                    Timber.e(it)
                    // On failure the cached settings are shown again in the ERROR state, with the
                    // same isAuthorized value and counter check.
                    view.showSettings(settings, LoadingState.ERROR, isAuthorized, countersProvider.counters.personalData > 0)
                    view.showError(isAuthorized)
                })
    }

    /**
     * Each counters emission updates the about-app row with whether personalData is above zero, so
     * 0 gives false and 2 gives true; errors are only logged.
     */
    private fun loadAboutAppValue() {
        addSubscription(
            countersProvider.observeCounters(),
                {
                    view.updateAboutAppValue(it.personalData > 0)
                },
                {
                    Timber.e(it)
                })
    }

    fun openProfileEdit() = view.openProfileEditScreen()

    fun openAboutApp() = view.openAboutAppScreen()

    /**
     * A tap while the options are LOADING is ignored, LOADED opens the country picker with the
     * given settings, and ERROR shows the error view; the currency and language handlers below
     * follow the same rule.
     */
    fun handleCountryState(loadingState: LoadingState, countryUserSettings: CountryUserSettings, isAuthorized: Boolean) {
        when (loadingState) {
            LoadingState.LOADING -> return
            LoadingState.LOADED -> view.openCountryChoiceScreen(countryUserSettings)
            LoadingState.ERROR -> view.showError(isAuthorized)
        }
    }

    /**
     * Every kind of settings updates its row value; only a language change also asks the view to
     * refresh opened screens.
     */
    fun updateSettingsItem(userSettings: UserSettings) {
        view.updateSettingsItemValue(userSettings)
        if (userSettings is LanguageUserSettings) {
            view.refreshOpenedScreens()
        }
    }

    fun handleLanguageState(loadingState: LoadingState, languageUserSettings: LanguageUserSettings, isAuthorized: Boolean) {
        when (loadingState) {
            LoadingState.LOADING -> return
            LoadingState.LOADED -> view.openLanguageChoiceScreen(languageUserSettings)
            LoadingState.ERROR -> view.showError(isAuthorized)
        }
    }

    fun handleCurrencyState(loadingState: LoadingState, currencyUserSettings: CurrencyUserSettings, isAuthorized: Boolean) {
        when (loadingState) {
            LoadingState.LOADING -> return
            LoadingState.LOADED -> view.openCurrencyChoiceScreen(currencyUserSettings)
            LoadingState.ERROR -> view.showError(isAuthorized)
        }
    }

    fun logout() {
        // The discount is reset at once, before the guest login starts, and stays reset even if
        // that login fails.
        userDiscountProvider.resetDiscount()
        addSubscription(
                authProvider.loginAsGuest(chatProvider).doOnNext { phoneVerifier.softSignOut() },
                {
                    view.openLoginScreen()
                },
                {
                    Timber.e(it)
                    view.showLogoutError(it.toErrorMessage().error)
                })
    }
}
