package store.panda.client.data.cart

/**
 * One page of the notification history.
 */
class NotificationHistory(val notifications: List<Notification<out NotificationContent>>)
