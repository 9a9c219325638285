package store.panda.client.presentation.screens.notifications

import store.panda.client.data.cart.NotificationsType

/**
 * Reports whether a type's list has finished loading.
 */
interface NotificationsLoadedListener {

    fun onNotificationsLoaded(notificationsType: NotificationsType, loaded: Boolean)

}
