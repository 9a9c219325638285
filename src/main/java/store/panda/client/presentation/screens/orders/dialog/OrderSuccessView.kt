package store.panda.client.presentation.screens.orders.dialog

import store.panda.client.presentation.base.MvpView

/**
 * Contract that the order-success presenter drives, where close() asks the screen to dismiss
 * itself.
 */
interface OrderSuccessView : MvpView {

    fun close()
}
