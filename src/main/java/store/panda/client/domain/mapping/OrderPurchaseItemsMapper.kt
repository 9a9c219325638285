/*
 * Expands one purchase into ordered typed rows for an order screen, each tagged with the purchase
 * id. The showProtectionProlongation flag picks one of two layouts. With it, each order gets a
 * delivery-time row and a protection-prolongation row. Without it, a creation-time row leads, and
 * confirm rows follow deliverable orders. Spacers separate the orders, and an order-info row ends
 * the list while the purchase can still be declined.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.wrapper.ShowProtectionProlongationWrapper
import store.panda.client.data.model.Purchase
import store.panda.client.presentation.screens.orders.order.view.model.DeliveryTimeModel
import store.panda.client.presentation.screens.orders.order.view.model.OrderConfirmModel
import store.panda.client.presentation.screens.orders.order.view.model.OrderInfoModel
import store.panda.client.presentation.screens.orders.order.view.model.OrderProductModel
import store.panda.client.presentation.screens.orders.order.view.model.ProtectionProlongationModel
import store.panda.client.presentation.screens.orders.order.view.model.SpacerModel
import store.panda.client.presentation.screens.orders.order.view.model.TimeModel
import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseWrapper
import java.util.Date

class OrderPurchaseItemsMapper : Mapper<ShowProtectionProlongationWrapper<Purchase>, List<PurchaseWrapper<out Any>>>() {

    override fun map(value: ShowProtectionProlongationWrapper<Purchase>): List<PurchaseWrapper<out Any>> {
        val outList: MutableList<PurchaseWrapper<out Any>> = ArrayList()
        val data = value.data
        // The creation-time row (type 3) appears only in the ordinary layout.
        if (data.createAt != null && !value.showProtectionProlongation) {
            outList.add(PurchaseWrapper(3, TimeModel(data.createAt!!), data.id))
        }


        data.orders?.forEach { order ->
            val deliveryInfo = order.deliveryInfo
            // The delivery-time row (type 9) is added only in the prolongation layout, and only
            // for orders that have delivery info.
            if (deliveryInfo != null && value.showProtectionProlongation) {
                outList.add(
                    PurchaseWrapper(
                        9,
                        DeliveryTimeModel(deliveryInfo),
                        data.id
                    )
                )
            }
            outList.add(PurchaseWrapper(4, OrderProductModel(order), data.id))

            if(value.showProtectionProlongation){
                outList.add(
                    PurchaseWrapper<SpacerModel>(
                        6,
                        SpacerModel(),
                        data.id
                    )
                )
                outList.add(
                    PurchaseWrapper(
                        8,
                        ProtectionProlongationModel(
                            order.id.toString(),
                            order.protection
                        ), data.id
                    )
                )
            } else {
                // The confirm row (type 7) is added only for orders that can be marked delivered.
                if (order.canMarkAsDelivered) {
                    outList.add(
                        PurchaseWrapper(
                            7,
                            OrderConfirmModel(
                                order.id.toString(),
                                order.mayLeaveReview,
                                order.pendingState
                            ),
                            data.id
                        )
                    )
                }
            }

            // Every order ends with a spacer, and the one after the last order is removed below.
            // For example, two orders in the ordinary layout with no confirm rows give time,
            // product, spacer, product.
            outList.add(PurchaseWrapper(6, SpacerModel(), data.id))
        }
        // drop the trailing spacer
        if (outList.isNotEmpty() && outList.last().type == 6) {
            // When there are no orders, the list holds at most the creation-time row, which is
            // kept because its type is not 6.
            outList.removeAt(outList.size - 1)
        }

        // The check uses the current device time. Once the deadline passes, neither the spacer nor
        // the order-info row (type 5) is added.
        if (data.declinableTill != null && data.declinableTill!!.after(Date())) {
            outList.add(PurchaseWrapper<SpacerModel>(6, SpacerModel(), data.id))

            // The address id is taken from the first order only. It is null when there are no
            // orders or that order has no address.
            outList.add(
                PurchaseWrapper(
                    5,
                    OrderInfoModel(
                        data.declinableTill as Date,
                        data,
                        value.targetScreen,
                        data.orders?.firstOrNull()?.address?.id
                    ), data.id
                )
            )
        }
        return outList
    }
}
