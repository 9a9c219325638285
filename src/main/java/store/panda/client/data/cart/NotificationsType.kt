package store.panda.client.data.cart

import store.panda.client.R

/**
 * The tabs of the notification history; value is the type the server filters by.
 */
enum class NotificationsType(val value: String, val titleId: Int) {
    PROMOS("promos", R.string.notifications_tab_promos),
    ORDERS("orders", R.string.notifications_tab_orders)
}
