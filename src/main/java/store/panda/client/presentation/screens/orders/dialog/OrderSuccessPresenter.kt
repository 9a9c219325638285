/*
 * Presenter for the order-success sheet, which has no fields and passes close requests on to the
 * attached view.
 */
package store.panda.client.presentation.screens.orders.dialog

import store.panda.client.presentation.base.BasePresenter

class OrderSuccessPresenter : BasePresenter<OrderSuccessView>() {

    fun close() {
        view.close()
    }

    override fun onViewDetached() {
    }
}
