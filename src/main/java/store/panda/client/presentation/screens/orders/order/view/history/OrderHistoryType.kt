/*
 * Order history filters, each pairing a string value with the string resource used as its title.
 */
package store.panda.client.presentation.screens.orders.order.view.history

import store.panda.client.R

enum class OrderHistoryType(val value: String, val titleId: Int) {
    ACTIVE("active", R.string.orders_status_active),
    CLOSED("closed", R.string.orders_status_closed),
    ALL("all", R.string.orders_status_all),
    PROTECTION_PROLONGATION("ordersWithAvailableProtectionProlongation",R.string.orders_status_all)
}
