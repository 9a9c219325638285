/*
 * Builds the request body that adds one unit of a product variant to the cart, taking price,
 * currency and warehouse from the selected inventory and analytics fields from the optional
 * markers.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.remote.request.ChangeCartParams as CartBody

class CartRequestMapper : Mapper<CartParamsModel, CartBody>() {

    override fun map(value: CartParamsModel): CartBody {
        // A missing inventory aborts mapping with IllegalStateException, since currency and
        // warehouse come from it.
        val inventory = value.stateModel.inventory ?: throw IllegalStateException()
        val points = inventory.points
        val price =
            if (value.isFromBuyForPointsButton) points else inventory.price
        val currency = price?.currency
        val body = CartBody()
        body.productVariantId = value.stateModel.productVariant?.id
        body.operation = "inc"
        body.amount = 1
        body.promoId = value.productScreenModel.product.promoId
        body.productId = value.productScreenModel.product.id
        body.currency = currency
        body.warehouseId = inventory.warehouseId
        body.deliveryVariantId = value.stateModel.deliveryVariantId
        if ("POINT" == currency) {
            body.version = 2
            // Elvis binds tighter than >, so a null or zero points price counts as no points price
            // and inventory.price.price is sent instead.
            body.pointsPrice = if (value.isFromBuyForPointsButton &&
                points?.price ?: 0f > Float.MIN_VALUE)
                points?.price
            else
                inventory.price.price
        }
        value.markers?.let {
            body.qid = it.qid
            body.source = it.source
            body.bannerId = it.extraInfo
            body.shopId = it.extra
            body.productPosition = it.filter
            // Category id is sent only for category sources.
            if ("category" == it.source) {
                body.categoryId = it.categoryId
            }
        }
        return body
    }
}
