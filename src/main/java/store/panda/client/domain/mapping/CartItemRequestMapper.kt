/*
 * Builds a ChangeCartParams request with operation "inc" and amount 1 for the chosen product
 * variant, from the product screen state and optional tracking markers. Prices come from the
 * selected inventory group: its points offer when the buy-for-points button started the request,
 * its regular price otherwise.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.remote.request.ChangeCartParams

class CartItemRequestMapper : Mapper<CartParamsModel, ChangeCartParams>() {
    override fun map(value: CartParamsModel) = with(value) {
        // With no selected inventory group this throws IllegalStateException, since there is no
        // warehouse or price to send.
        val selectedGroup = stateModel.selectedInventoryGroup ?: throw IllegalStateException()
        val state = if (isFromBuyForPointsButton) selectedGroup.points else selectedGroup.price
        val currency = state?.currency
        ChangeCartParams().apply {
            productVariantId = stateModel.productVariant?.id
            operation = "inc"
            amount = 1
            promoId = productScreenModel.product.promoId
            productId = productScreenModel.product.id
            this.currency = currency
            warehouseId = selectedGroup.warehouseId
            deliveryVariantId = stateModel.selectedDeliveryInfoId
            // Only points currency sets version 2 and pointsPrice; any other currency leaves both
            // unset.
            if ("POINT" == currency) {
                version = 2
                // The points offer price is used only when buying for points and it is positive
                pointsPrice = if (!isFromBuyForPointsButton || !((state?.price ?: 0F) > Float.MIN_VALUE)) {
                    selectedGroup.price.price
                } else {
                    state?.price
                }
            }
            markers?.let {
                qid = it.screen
                source = it.source
                bannerId = it.page
                shopId = it.referrer
                productPosition = it.type
                if ("category" == it.source) {
                    categoryId = it.id
                }
            }
        }
    }
}
