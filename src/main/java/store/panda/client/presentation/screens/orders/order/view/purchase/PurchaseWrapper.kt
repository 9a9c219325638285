/*
 * Pairs row content with the view-type tag PurchaseAdapter uses to choose layout, holder and
 * content cast, plus an optional purchaseId.
 */
package store.panda.client.presentation.screens.orders.order.view.purchase

/**
 * JvmOverloads lets Java callers omit purchaseId, which defaults to null.
 */
data class PurchaseWrapper<out T> @JvmOverloads constructor(val type: Int, val content: T, val purchaseId: Long? = null) {

    companion object {
        const val TYPE_PROTECTION = 1
        const val TYPE_INFO = 2
        const val TYPE_TIME = 3
        const val TYPE_ITEM = 4
        const val TYPE_EDIT = 5
        const val TYPE_DIVIDER = 6
        const val TYPE_CONFIRM = 7
        const val TYPE_COVERAGES = 8
        const val TYPE_DELIVERY_TIME = 9
    }
}
