/*
 * Relays the snapshot screen's decisions to its view: it shows the order, routes permission
 * results, and runs saving and sharing. The permission flow works like this: if access was not
 * granted before, the rationale comes first, then the request, and a grant leads to a capture.
 * saveSnapshot runs the view-supplied save as an Rx source through BasePresenter.subscribe. The
 * URI it emits goes back to the view for sharing.
 */
package store.panda.client.presentation.screens.orders.details.snapshot

import rx.Single
import rx.functions.Action1
import store.panda.client.data.model.OrderDetails as Order
import store.panda.client.presentation.base.BasePresenter
import java.util.concurrent.Callable

class OrderSnapshotPresenter : BasePresenter<OrderSnapshotView>() {

    fun presentOrderDetails(orderDetails: Order) = view.showOrderDetails(orderDetails)

    fun onPermissionResult(isGranted: Boolean) = if (isGranted) {
        view.captureSnapshot()
    } else {
        view.showPermissionDenied()
    }

    fun requestStoragePermission() = view.requestWriteStoragePermission()

    /**
     * Without prior access, the rationale dialog comes first, and its allow button leads back to
     * requestStoragePermission.
     */
    fun onWriteAccessChecked(granted: Boolean) = if (granted) {
        view.requestWriteStoragePermission()
    } else {
        view.showPermissionRationale()
    }

    fun saveSnapshot(saveImage: () -> String) {
        // The button shows progress before the save runs; it only returns to its label through
        // resetShareButton.
        view.showShareProgress()

        // fromCallable defers saveImage until subscription, and the emitted URI string goes to
        // shareSnapshot.
        subscribe(
                Single.fromCallable(Callable { saveImage() }).toObservable(),
                Action1<String> { uri -> view.shareSnapshot(uri) }
        )
    }

    fun resetShareButton() {
        view.resetShareButton()
    }

    fun closeScreen() {
        view.closeScreen()
    }
}
