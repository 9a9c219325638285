/*
 * Drives the order details screen. It loads an order by purchase, sends analytics for it, maps it
 * into display items for the view, and only after that load completes does it load shipment
 * tracking through the cache. The other public methods turn user actions on reviews, disputes,
 * products, tracking and copy buttons into view calls, picking one by the state passed in.
 * subscribeToState listens to the shared OrderDetailsEvents stream and opens a discussion or the
 * chat as events arrive.
 */
package store.panda.client.presentation.screens.orders.details.screen;

import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.Dispute;
import store.panda.client.data.model.OrderDetails;
import store.panda.client.data.model.StatusBlock;
import store.panda.client.data.model.OrderStatus;
import store.panda.client.data.model.Review;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.domain.analytics.common.CustomParams;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.mapping.OrderDetailsBuilder;
import store.panda.client.presentation.base.BaseCachePresenter;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.orders.details.OrderDetailsEvents;
import store.panda.client.presentation.screens.orders.details.model.OrderEntity;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsItem;
import store.panda.client.presentation.util.ErrorLogger;

public class OrderDetailsPresenter extends BaseCachePresenter<OrderDetailsView> {

    /**
     * Turns loaded orders into the DetailsItem list the view shows; loadOrderDetails and
     * loadOrderItems both use it.
     */
    private final OrderDetailsBuilder orderMapper;
    /**
     * Supplies the event stream that subscribeToState reads.
     */
    private final OrderDetailsEvents stateHolder;
    /**
     * Source of the order, its summary and its shipment tracking.
     */
    private final PurchaseInteractor orderInteractor;

    public OrderDetailsPresenter(OrderDetailsBuilder orderMapper, OrderDetailsEvents stateHolder,
                                 PurchaseInteractor orderInteractor, CacheUseCase schedulers) {
        // The cache use case goes to the base class, where subscribe and loadCached, used below,
        // come from.
        super(schedulers);
        this.orderMapper = orderMapper;
        this.stateHolder = stateHolder;
        this.orderInteractor = orderInteractor;
    }

    public void subscribeToState() {
        // Every event is routed to onStateChanged.
        subscribe(stateHolder.getEvents(), this::onStateChanged);
    }

    private void onStateChanged(OrderDetailsEvents.DetailsEvent state) {
        // OrderSelected carries the order to open a new discussion for, and OrderCleared opens the
        // chat; any other event type does nothing.
        if (state instanceof OrderDetailsEvents.OrderSelected) {
            OrderDetailsEvents.OrderSelected loaded = (OrderDetailsEvents.OrderSelected) state;
            getView().openCreateDiscussion(loaded.getOrder());
        } else if (state instanceof OrderDetailsEvents.OrderCleared) {
            getView().openChat();
        }
    }

    @Override
    protected void onCleared() {
    }

    /**
     * Shows loading and then fetches the order for the view's id. Each emitted order is tracked
     * for analytics before mapping, and the mapped list goes to the view.
     */
    public void loadOrderDetails() {
        getView().showLoading();
        subscribe(orderInteractor.getOrderByPurchase(getView().getOrderId())
                .doOnNext(OrderDetailsPresenter::trackOrderDetailsOpened)
                .map(orderMapper::buildItems), new Subscriber<List<DetailsItem>>() {
            @Override
            public void onCompleted() {
                // Runs only when the load completes, so a failed order request shows retry and
                // never loads tracking.
                loadTracking();
            }

            @Override
            public void onError(Throwable e) {
                getView().showRetry();
                ErrorLogger.handleError(e);
            }

            @Override
            public void onNext(List<DetailsItem> detailsItems) {
                handleItems(detailsItems);
            }

            void handleItems(List<DetailsItem> detailsItems) {
                getView().showOrderDetails(detailsItems);
            }
        });
    }

    /**
     * Sends two events for the same action: a full event with empty custom params, then a list
     * event built from the order. Example: an order with one item, a status, and delivery info
     * with no shipping name but the title "Courier" gives order_id, product_id, delivery_status,
     * delivery_type "Courier", delivery_price, currency, delivery_time_min and delivery_time_max.
     */
    private static void trackOrderDetailsOpened(OrderDetails order) {
        Analytics.trackFull(Analytics.AnalyticsAction.TRANSITION_TO_ORDER_DETAILS, new CustomParams());
        List<AnalyticsParameter> analyticsParameters = new ArrayList<>();
        analyticsParameters.add(new AnalyticsParameter("order_id", order.getId()));
        // Only the first item's product id is reported, and an empty item list leaves out
        // product_id.
        if (!order.getItems().isEmpty()) {
            analyticsParameters.add(new AnalyticsParameter("product_id", order.getItems().get(0).getProductId()));
        }
        if (order.getStatus() != null) {
            analyticsParameters.add(new AnalyticsParameter("delivery_status", order.getStatus().getStatusCode()));
        }
        if (order.getDeliveryInfo() != null) {
            String shippingType = order.getDeliveryInfo().getShippingName();
            // The shipping name is preferred and the title is the fallback; delivery_type is left
            // out when both are null.
            if (shippingType == null) {
                shippingType = order.getDeliveryInfo().getTitle();
            }
            if (shippingType != null) {
                analyticsParameters.add(new AnalyticsParameter("delivery_type", shippingType));
            }
            // Price and day counts go out as strings via String.valueOf whenever delivery info is
            // present.
            analyticsParameters.add(new AnalyticsParameter("delivery_price", String.valueOf(order.getDeliveryInfo().getPrice().getPrice())));
            analyticsParameters.add(new AnalyticsParameter("currency", order.getDeliveryInfo().getPrice().getCurrency()));
            analyticsParameters.add(new AnalyticsParameter("delivery_time_min", String.valueOf(order.getDeliveryInfo().getDaysCountMin())));
            analyticsParameters.add(new AnalyticsParameter("delivery_time_max", String.valueOf(order.getDeliveryInfo().getDaysCountMax())));
        }
        Analytics.trackList(Analytics.AnalyticsAction.TRANSITION_TO_ORDER_DETAILS, analyticsParameters);
    }

    /**
     * Reads the order id from the view again and caches under "orders/track" plus the id, so id 42
     * gives the key "orders/track42".
     */
    private void loadTracking() {
        final String orderId = getView().getOrderId();
        loadCached(orderInteractor.getOrderInfo(orderId), "orders/track" + orderId, new Subscriber<ShipmentTracking>() {

            @Override
            public void onCompleted() {

            }

            // A tracking failure is dropped, so the details already shown stay and no error
            // appears.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShipmentTracking track) {
                handleTracking(track);
            }

            void handleTracking(ShipmentTracking track) {
                getView().setTrackInfo(track);
            }
        });
    }

    public void showTrackingLink(String orderId, String deliveryId) {
        // The track screen opens with the order id only when deliveryId is non-null and non-empty;
        // deliveryId itself is not passed on.
        if (!TextUtils.isEmpty(deliveryId)) {
            getView().openOrderTrack(orderId);
        } else {
            getView().showNoTrack();
        }
    }

    /**
     * Picks one view per state, in priority order: an existing review opens my reviews, then a
     * review that may be left is handled by status, and otherwise the review alert is shown.
     */
    public void handleDetailsState(ReviewEntity state) {
        Review review = state.getReview();
        if (review != null) {
            getView().openMyReviews(review);
        } else if (state.isMayLeaveReview()) {
            // A status code that resolves to null counts as not closed or delivered and takes the
            // confirm branch.
            OrderStatus.Status2 code = OrderStatus.Status2.resolveCode(state.getOrderStatus().getStatusCode());
            // Closed or delivered orders open the review form without the confirm sheet.
            if (code != null && code.isClosedOrDelivered()) {
                openCreateReview(state);
            } else {
                getView().showConfirmReview(state);
            }
        } else {
            getView().showReviewAlert(state);
        }
    }

    public void retry() {
        getView().showLoading();
    }

    public void openShop(String shopAlias) {
        getView().openShop(shopAlias);
    }

    /**
     * Loads the summary for the given order id, not the view's, and maps it the same way as
     * loadOrderDetails. It shows no loading state, sends no analytics and loads no tracking
     * afterwards; an error is logged and the message ErrorLogger returns is shown.
     */
    public void loadOrderItems(String orderId) {
        subscribe(orderInteractor.getOrderSummary(orderId).map(orderMapper::buildItems), new Subscriber<List<DetailsItem>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(ErrorLogger.handleError(e).getError());
            }

            @Override
            public void onNext(List<DetailsItem> detailsItems) {
                handleItems(detailsItems);
            }

            void handleItems(List<DetailsItem> detailsItems) {
                getView().showOrderDetails(detailsItems);
            }
        });
    }

    public void debounceState(ReviewEntity state) {
        // Defers openCreateReview by 500 ms by delaying a one-item stream that holds state.
        subscribe(Observable.just(state).delay(500L, TimeUnit.MILLISECONDS), this::openCreateReview);
    }

    public void openCreateReview(ReviewEntity state) {
        getView().openCreateReview(state);
    }

    /**
     * A dispute with a creation time already exists and is opened. Otherwise a new one can be
     * confirmed only if at least one item is enabled; if none is, the locked message shows.
     */
    public void handleDiscussion(OrderEntity order) {
        Dispute discussion = order.getStatus();
        if (discussion.getCreatedAt() != null) {
            getView().openDiscussion(discussion);
        } else if (hasEnabledItem(order)) {
            getView().showConfirmDiscussion(order);
        } else {
            getView().showLockedDiscussion();
        }
    }

    public void openProduct(ProductParams params) {
        // A null or empty product id shows the no-product message instead of opening the product.
        if (TextUtils.isEmpty(params.getProductId())) {
            getView().showNoProduct();
        } else {
            // Tags the product opening with "order_details" as its source.
            EventAttributes markers = new EventAttributes();
            markers.setSource("order_details");
            getView().openProduct(params, markers);
        }
    }

    void copyTrackingNumber(String trackNumber) {
        getView().copyTrackingNumber(trackNumber);
    }

    /**
     * Returns true at the first block whose state equals "enabled" exactly, case-sensitive; a null
     * or empty list gives false.
     */
    private boolean hasEnabledItem(OrderEntity request) {
        List<StatusBlock> items = request.getItems();
        if (items != null) {
            for (StatusBlock item : items) {
                if ("enabled".equals(item.getState())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Forwards to the view's copyOrderNumber, while the package-private copyTrackingNumber above
     * goes to the view's copyTrackingNumber.
     */
    public void copyOrderNumber(String orderId) {
        getView().copyOrderNumber(orderId);
    }

    public void showProtectionInfo() {
        getView().showProtectionInfo();
    }

    /**
     * A null order is ignored. Otherwise discussion creation opens directly, with none of the item
     * checks that handleDiscussion makes.
     */
    public void handleState(OrderEntity order) {
        if (order != null) {
            getView().openCreateDiscussion(order);
        }
    }
}
