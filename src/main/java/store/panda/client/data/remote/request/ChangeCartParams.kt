/*
 * Mutable, optional cart-change fields, with constants for the operation names and the newest
 * version.
 */
package store.panda.client.data.remote.request

/**
 * All fields default to null except version, which defaults to 1.
 */
data class ChangeCartParams(
        var amount: Int? = null,
        var operation: String? = null,
        var productVariantId: String? = null,
        var productId: String? = null,
        var deliveryVariantId: String? = null,
        var shopId: String? = null,
        var currency: String? = null,
        var warehouseId: String? = null,
        var qid: String? = null,
        var source: String? = null,
        var promoId: String? = null,
        var bannerId: String? = null,
        var categoryId: String? = null,
        var productPosition: String? = null,
        var version: Int? = 1,
        var pointsPrice: Float? = null
) {
    companion object {
        /**
         * Higher than the default version of 1, so callers must assign it explicitly.
         */
        const val LAST_VERSION = 2
        /**
         * Values meant for the operation field; nothing in the class enforces them.
         */
        const val OPERATION_CHANGE_DELIVERY = "changeDelivery"
        const val OPERATION_DEC = "dec"
        const val OPERATION_INC = "inc"
        const val OPERATION_SELECT = "select"
        const val OPERATION_SET = "set"
        const val OPERATION_UNSELECT = "unselect"
    }
}
