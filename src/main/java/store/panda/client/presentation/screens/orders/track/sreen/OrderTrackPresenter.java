/*
 * Drives the order tracking screen on behalf of OrderTrackView. openTrack() sets the title from
 * the ShipmentTracking the screen started with, if any. It then either shows that data directly or
 * falls back to loadTrack(), which fetches by order id through the interactor and a cache key.
 * Each result or failure is reported to the view. Copy and post office actions are routed back to
 * the view, with analytics logged where needed.
 */
package store.panda.client.presentation.screens.orders.track.sreen;

import rx.Subscriber;

import store.panda.client.data.model.OrderStatus;
import store.panda.client.data.model.PostOffice;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.domain.analytics.events.OrderTracker;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.presentation.base.BaseCachePresenter;

public class OrderTrackPresenter extends BaseCachePresenter<OrderTrackView> {

    private final PurchaseInteractor trackInteractor;

    private final OrderTracker analytics;

    public OrderTrackPresenter(PurchaseInteractor trackInteractor,
                               CacheUseCase cache,
                               OrderTracker analytics) {
        super(cache);
        this.trackInteractor = trackInteractor;
        this.analytics = analytics;
    }

    @Override
    protected void onViewDetached() {

    }

    private void showTrackStatus(ShipmentTracking trackInfo, String orderId) {
        // A null trackInfo gives a null status, which the view shows as no subtitle.
        OrderStatus status = trackInfo != null ? trackInfo.getStatus() : null;
        getView().showOrderTitle(orderId, status);
    }

    void openTrack(ShipmentTracking trackInfo, String orderId) {
        showTrackStatus(trackInfo, orderId);
        // Data passed in at launch is shown without calling the interactor. Analytics are logged
        // on both paths: once here, and once per result in loadTrack().
        if (trackInfo != null) {
            analytics.trackOrderTransition(trackInfo, orderId);
            displayDetails(trackInfo, orderId);
        } else {
            loadTrack(orderId);
        }
    }

    void loadTrack(String orderId) {
        getView().showLoading();
        // The cache key joins the path and the id without a separator, so order id 42 gives
        // orders/track42.
        loadCached(trackInteractor.getOrderInfo(orderId), buildUrl("orders/track" + orderId), new Subscriber<ShipmentTracking>() {

            @Override
            public void onNext(ShipmentTracking trackInfo) {
                analytics.trackOrderTransition(trackInfo, orderId);
                showTrackStatus(trackInfo, orderId);
                displayDetails(trackInfo, orderId);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any load failure switches the view to its retry state. The retry button and
                // pull-to-refresh then call loadTrack() again.
                OrderTrackPresenter.this.getView().showRetry();
            }
        });
    }

    void displayDetails(ShipmentTracking trackInfo, String orderId) {
        getView().showOrderTrack(trackInfo, orderId);
    }

    void onTrackCodeCopied(String trackNumber, String trackCode) {
        analytics.trackCopyTrackingNumber(trackCode);
        getView().copyTrackNumber(trackNumber);
    }

    public void onPostOfficeClicked(PostOffice office) {
        getView().showDeliveryInfo(office);
    }

}
