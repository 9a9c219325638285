package store.panda.client.presentation.screens.aboutapp.screens.notifications

import store.panda.client.data.cart.NotificationSettings
import store.panda.client.data.remote.params.NotificationsParams
import store.panda.client.domain.interactor.AuthRepository
import store.panda.client.domain.interactor.UserDataRepository
import store.panda.client.presentation.base.BasePresenter
import timber.log.Timber

/**
 * Loads the marketing notification settings and sends each switch change to the server. A guest
 * gets only the push switch; a signed-in user also gets e-mails and SMS. When a change fails, the
 * caller's revert callback puts the switch back and an error message is shown.
 */
class NotificationSettingsPresenter(
    private val settingsProvider: UserDataRepository,
    private val authProvider: AuthRepository
) : BasePresenter<NotificationSettingsView>() {

    fun loadNotifications() {
        view.showLoadingView()
        subscribe(settingsProvider.fetchNotifications(),
            { settings: NotificationSettings -> view.showData(settings, authProvider.isPhoneVerified) },
            { error: Throwable ->
                Timber.e(error)
                view.showErrorView()
            })
    }

    fun changeEmailsEnabled(enabled: Boolean, revert: () -> Unit) =
        update(NotificationsParams.NotificationsParamsBuilder().setMarketingEmailsEnabled(enabled).build(), revert)

    fun changeSmsEnabled(enabled: Boolean, revert: () -> Unit) =
        update(NotificationsParams.NotificationsParamsBuilder().setMarketingSMSEnabled(enabled).build(), revert)

    fun changePushEnabled(enabled: Boolean, revert: () -> Unit) =
        update(NotificationsParams.NotificationsParamsBuilder().setMarketingPushEnabled(enabled).build(), revert)

    private fun update(params: NotificationsParams, revert: () -> Unit) {
        subscribe(settingsProvider.updateNotifications(params),
            { _: NotificationSettings -> },
            { error: Throwable ->
                Timber.e(error)
                revert()
                view.showErrorMessage()
            })
    }
}
