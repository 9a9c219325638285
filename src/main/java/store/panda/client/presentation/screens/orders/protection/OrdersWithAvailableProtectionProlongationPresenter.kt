/*
 * Presenter for the prolongation screen; it keeps no state and does nothing when its view
 * detaches.
 */
package store.panda.client.presentation.screens.orders.protection

import store.panda.client.presentation.base.BasePresenter

class OrdersWithAvailableProtectionProlongationPresenter : BasePresenter<OrdersWithAvailableProtectionProlongationView>() {

    override fun onViewDetached() {}
}
