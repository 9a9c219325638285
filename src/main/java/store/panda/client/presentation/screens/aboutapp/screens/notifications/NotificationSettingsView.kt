package store.panda.client.presentation.screens.aboutapp.screens.notifications

import store.panda.client.data.cart.NotificationSettings
import store.panda.client.presentation.base.BaseView

/**
 * Screen contract for NotificationSettingsPresenter: loading, error or the three marketing switches.
 */
interface NotificationSettingsView : BaseView {

    fun showLoadingView()

    fun showErrorView()

    /**
     * With showAllSwitches false only the push switch is shown.
     */
    fun showData(notifications: NotificationSettings, showAllSwitches: Boolean)

    fun showErrorMessage()
}
