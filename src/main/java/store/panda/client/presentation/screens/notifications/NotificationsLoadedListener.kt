package store.panda.client.presentation.screens.notifications

import store.panda.client.data.cart.NotificationsType

/**
 * Reports that a type's list has loaded, and whether it shows unread notifications.
 */
interface NotificationsLoadedListener {

    fun onNotificationsLoaded(notificationsType: NotificationsType, hasUnread: Boolean)

}
