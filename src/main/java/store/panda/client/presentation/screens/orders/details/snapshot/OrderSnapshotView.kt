package store.panda.client.presentation.screens.orders.details.snapshot

import store.panda.client.data.model.OrderDetails as Order
import store.panda.client.presentation.base.MvpView

/**
 * The order snapshot sheet: it shows the order, asks for storage access, saves a picture of
 * itself and shares it.
 */
interface OrderSnapshotView : MvpView {
    fun showOrderDetails(orderDetails: Order)
    fun requestWriteStoragePermission()
    fun showPermissionRationale()
    fun showPermissionDenied()
    fun captureSnapshot()
    fun shareSnapshot(uri: String)
    fun showShareProgress()
    fun resetShareButton()
    fun closeScreen()
}
