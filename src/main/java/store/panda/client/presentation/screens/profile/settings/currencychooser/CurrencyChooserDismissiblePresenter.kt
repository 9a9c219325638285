/*
 * Connects the currency chooser view to ProfileRepository. Display requests are passed straight to
 * the view. A currency change shows progress, sends the new code through updateUserRemote, and on
 * the result either reports the change, closes the view, or restores the button and shows an
 * error.
 */
package store.panda.client.presentation.screens.profile.settings.currencychooser

import javax.inject.Inject
import store.panda.client.data.model.Currency
import store.panda.client.data.remote.params.SettingsPostParams
import store.panda.client.domain.interactor.ProfileRepository
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.screens.profile.settings.CurrencyUserSettings

class CurrencyChooserDismissiblePresenter @Inject constructor(
        private val userProvider: ProfileRepository
): BasePresenter<CurrencyChooserView>() {

    fun showCurrencies(currencyUserSettings: CurrencyUserSettings) {
        view.showCurrencies(currencyUserSettings)
    }

    /**
     * Progress stays visible until one of the subscription callbacks runs.
     */
    fun changeCurrency(currencyUserSettings: CurrencyUserSettings, selectedCurrency: Currency) {
        view.showProgress()

        val params = SettingsPostParams.SettingsPostParamsBuilder()
                .setCurrency(selectedCurrency.code)
                .build()
        // The response value is ignored; only success or failure matters.
        subscribe(userProvider.updateUserRemote(params),
                { _ -> onCurrencyChangeSuccess(currencyUserSettings, selectedCurrency) },
                { error -> onCurrencyChangeError(error)}
        )
    }

    /**
     * The error itself is not inspected: every failure gets the same reset and message.
     */
    private fun onCurrencyChangeError(error: Throwable) {
        view.resetChangeButton()
        view.showError()
    }

    /**
     * The settings object is updated in place before being passed on. If the submitted code equals
     * the already selected code, the view just closes and the listener is not notified.
     */
    private fun onCurrencyChangeSuccess(currencyUserSettings: CurrencyUserSettings, selectedCurrency: Currency) {
        if (currencyUserSettings.getSelectedCode() != selectedCurrency.code) {
            currencyUserSettings.setSelectedCode(selectedCurrency.code)
            view.onCurrencyChanged(currencyUserSettings)
        } else {
            view.closeView()
        }
    }

    fun onCloseClicked() {
        view.closeView()
    }
}
