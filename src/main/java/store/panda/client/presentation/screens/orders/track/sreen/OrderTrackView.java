/*
 * Declares the screen operations an order-tracking presenter can call: a loading state, a retry
 * state, the order title and status, post-office details, the tracking timeline, and copying a
 * track number.
 */
package store.panda.client.presentation.screens.orders.track.sreen;

import store.panda.client.data.model.OrderStatus;
import store.panda.client.data.model.PostOffice;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.presentation.base.MvpView;

public interface OrderTrackView extends MvpView {

    void showLoading();

    void copyTrackNumber(String trackNumber);

    void showOrderTitle(String orderId, OrderStatus deliveryStatus);

    void showDeliveryInfo(PostOffice postOffice);

    void showOrderTrack(ShipmentTracking shipmentTracking, String orderId);

    void showRetry();

}
