/*
 * Declares the calls the order details presenter makes on its screen: loading, content, retry and
 * error states, navigation to reviews, discussions, chat, shops, products and tracking, and the
 * clipboard actions. getOrderId is the only method here that returns a value.
 */
package store.panda.client.presentation.screens.orders.details.screen;

import java.util.List;

import store.panda.client.data.model.Dispute;
import store.panda.client.data.model.Review;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.base.BaseView;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.orders.details.model.OrderEntity;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsItem;

/**
 * Screen contract driven by OrderDetailsPresenter. copyTrackingNumber and copyOrderNumber are
 * separate calls; the presenter's copyTrackingNumber uses copyTrackingNumber and its
 * copyOrderNumber uses copyOrderNumber.
 */
public interface OrderDetailsView extends BaseView {

    void showLoading();

    void showOrderDetails(List<DetailsItem> detailsItems);

    /**
     * The presenter reads this at the start of loadOrderDetails and again in loadTracking, so it
     * has to give the same id for the whole load.
     */
    String getOrderId();

    void openMyReviews(Review review);

    void openCreateDiscussion(OrderEntity order);

    void openChat();

    void openShop(String shopAlias);

    void setTrackInfo(ShipmentTracking track);

    /**
     * Receives the order id from showTrackingLink.
     */
    void openOrderTrack(String orderId);

    void showNoTrack();

    /**
     * Reached either directly for closed or delivered orders or 500 ms later via debounceState.
     */
    void openCreateReview(ReviewEntity state);

    void showConfirmReview(ReviewEntity state);

    void showReviewAlert(ReviewEntity state);

    void showError(String error);

    void openDiscussion(Dispute data);

    void showLockedDiscussion();

    void showConfirmDiscussion(OrderEntity order);

    /**
     * markers arrives with its source already set to "order_details".
     */
    void openProduct(ProductParams bundle, EventAttributes markers);

    void showNoProduct();

    /**
     * Called when the order details load fails, in which case tracking is not loaded.
     */
    void showRetry();

    void copyTrackingNumber(String trackNumber);

    void copyOrderNumber(String orderId);

    void showProtectionInfo();
}
