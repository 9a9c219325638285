/*
 * Contract the currency chooser fragment implements and its presenter drives. closeView is
 * inherited from DismissibleBottomFragmentView.
 */
package store.panda.client.presentation.screens.profile.settings.currencychooser

import store.panda.client.presentation.screens.profile.settings.CurrencyUserSettings
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleBottomFragmentView

interface CurrencyChooserView: DismissibleBottomFragmentView {
    fun showCurrencies(currencyUserSettings: CurrencyUserSettings)
    fun onCurrencyChanged(currencyUserSettings: CurrencyUserSettings)
    fun showProgress()
    fun resetChangeButton()
    fun showError()
}
