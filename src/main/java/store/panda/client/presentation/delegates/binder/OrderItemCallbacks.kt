/*
 * Declares the callbacks an order list row reports to its host, extending the protection selection
 * and item action listeners so one implementer receives all row events.
 */
package store.panda.client.presentation.delegates.binder

import store.panda.client.data.model.Purchase
import store.panda.client.presentation.screens.orders.order.view.model.OrderConfirmModel
import store.panda.client.presentation.views.ItemActionListener
import store.panda.client.presentation.views.ProtectionView
import java.util.Date

interface OrderItemCallbacks : ProtectionView.SelectionListener, ItemActionListener {
    fun onOrderActionRequested(orderViewModel: OrderConfirmModel)

    fun onOrderClicked(orderId: String)

    fun onOrderDeclined(purchase: Purchase, targetScreen: String)

    fun onChangeAddressClicked(purchaseId: Long, addressId: String, editableTill: Date)

    fun onProtectionProlongationClicked()
}
