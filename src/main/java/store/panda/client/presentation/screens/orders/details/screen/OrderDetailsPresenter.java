package store.panda.client.presentation.screens.orders.details.screen;

import android.text.TextUtils;

import e.e_2;
import e.k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.cart.Discussion;
import store.panda.client.data.cart.Order;
import store.panda.client.data.cart.OrderAction;
import store.panda.client.data.cart.OrderItem;
import store.panda.client.data.cart.OrderStatus;
import store.panda.client.data.cart.Review;
import store.panda.client.data.remote.model.OrderTrack;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.AnalyticsMarkers;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.domain.analytics.common.CustomParams;
import store.panda.client.domain.interactor.OrderInteractor;
import store.panda.client.domain.interactor.SchedulerProvider;
import store.panda.client.domain.mapper.OrderDetailsMapper;
import store.panda.client.presentation.base.BaseCachePresenter;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.orders.details.OrderDetailsStateHolder;
import store.panda.client.presentation.screens.orders.details.model.DiscussionRequest;
import store.panda.client.presentation.screens.orders.details.model.OrderDetailsState;
import store.panda.client.presentation.screens.orders.details.view.items.DetailsItem;
import store.panda.client.presentation.util.ErrorLogger;

/**
 * Presenter for the order details screen. All of its output goes to the attached OrderDetailsView
 * through getView().
 */
public class OrderDetailsPresenter extends BaseCachePresenter<OrderDetailsView> {

    private final OrderDetailsMapper orderMapper;
    private final OrderDetailsStateHolder stateHolder;
    private final OrderInteractor orderInteractor;

    public OrderDetailsPresenter(OrderDetailsMapper orderMapper, OrderDetailsStateHolder stateHolder,
                                 OrderInteractor orderInteractor, SchedulerProvider schedulers) {
        super(schedulers);
        this.orderMapper = orderMapper;
        this.stateHolder = stateHolder;
        this.orderInteractor = orderInteractor;
    }

    public void subscribeToState() {
        subscribe(stateHolder.observeStates(), this::onStateChanged);
    }

    /**
     * Only the OrderLoaded and EditRequested states are handled. Any other state the holder emits
     * produces no view call.
     */
    private void onStateChanged(OrderDetailsStateHolder.State state) {
        if (state instanceof OrderDetailsStateHolder.OrderLoaded) {
            OrderDetailsStateHolder.OrderLoaded loaded = (OrderDetailsStateHolder.OrderLoaded) state;
            getView().showOrder(loaded.getOrder());
        } else if (state instanceof OrderDetailsStateHolder.EditRequested) {
            getView().showEditor();
        }
    }

    @Override
    protected void onCleared() {
    }

    /**
     * Shows the details layout first, then fetches the order for the id the view reports. Items
     * reach the view through onNext.
     */
    public void loadOrderDetails() {
        getView().showDetails();
        subscribe(orderInteractor.getOrder(getView().getOrderId())
                .c(OrderDetailsPresenter::trackOrderDetailsOpened)
                .d(orderMapper::toItems), new k<List<DetailsItem>>() {
            @Override
            public void onCompleted() {
                // Tracking is requested only after the order stream completes, so a failed order
                // load never triggers it.
                loadTracking();
            }

            @Override
            public void onError(Throwable e) {
                // A failed order load replaces the screen with the error view and is also passed
                // to the error logger.
                getView().showErrorView();
                ErrorLogger.handleError(e);
            }

            @Override
            public void onNext(List<DetailsItem> detailsItems) {
                handleItems(detailsItems);
            }

            void handleItems(List<DetailsItem> detailsItems) {
                getView().showItems(detailsItems);
            }
        });
    }

    /**
     * Sends two events for opening the details: a bare one with empty custom params, then one with
     * order parameters. The order id is always included; the other fields are added only when
     * present.
     */
    private static void trackOrderDetailsOpened(Order order) {
        Analytics.trackFull(Analytics.AnalyticsAction.TRANSITION_TO_ORDER_DETAILS, new CustomParams());
        List<AnalyticsParameter> analyticsParameters = new ArrayList<>();
        analyticsParameters.add(new AnalyticsParameter("order_id", order.getId()));
        // Only the first item's product id is reported. An order with no items omits product_id.
        if (!order.getItems().isEmpty()) {
            analyticsParameters.add(new AnalyticsParameter("product_id", ((OrderItem) order.getItems().get(0)).getProductId()));
        }
        if (order.getStatus() != null) {
            analyticsParameters.add(new AnalyticsParameter("delivery_status", order.getStatus().getStatusCode()));
        }
        if (order.getDeliveryInfo() != null) {
            // The delivery type falls back to the title when the shipping name is null. If both
            // are null, the parameter is left out.
            String shippingType = order.getDeliveryInfo().getShippingName();
            if (shippingType == null) {
                shippingType = order.getDeliveryInfo().getTitle();
            }
            if (shippingType != null) {
                analyticsParameters.add(new AnalyticsParameter("delivery_type", shippingType));
            }
            // Once delivery info exists, the price, currency and day counts are read without null
            // checks, so getPrice() must be non-null here.
            analyticsParameters.add(new AnalyticsParameter("delivery_price", String.valueOf(order.getDeliveryInfo().getPrice().getPrice())));
            analyticsParameters.add(new AnalyticsParameter("currency", order.getDeliveryInfo().getPrice().getCurrency()));
            analyticsParameters.add(new AnalyticsParameter("delivery_time_min", String.valueOf(order.getDeliveryInfo().getDaysCountMin())));
            analyticsParameters.add(new AnalyticsParameter("delivery_time_max", String.valueOf(order.getDeliveryInfo().getDaysCountMax())));
        }
        Analytics.trackList(Analytics.AnalyticsAction.TRANSITION_TO_ORDER_DETAILS, analyticsParameters);
    }

    private void loadTracking() {
        final String orderId = getView().getOrderId();
        // The result is cached under "orders/track" plus the id, with no separator. For example,
        // id 42 gives the key "orders/track42".
        subscribe(orderInteractor.getOrderTrack(orderId), withCache("orders/track" + orderId), new k<OrderTrack>() {

            @Override
            public void onCompleted() {

            }

            // Tracking errors produce no view call, so the details already on screen stay as they
            // are.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OrderTrack track) {
                handleTracking(track);
            }

            void handleTracking(OrderTrack track) {
                getView().showTracking(track);
            }
        });
    }

    /**
     * Shows the label only for a non-empty delivery id; null or "" gives the placeholder. The
     * label receives the order id, not the delivery id.
     */
    public void showTrackingLink(String orderId, String deliveryId) {
        if (!TextUtils.isEmpty(deliveryId)) {
            getView().showLabel(orderId);
        } else {
            getView().showPlaceholder();
        }
    }

    /**
     * Picks one view per state, in priority order: a review is shown as an error, then an action
     * is handled by status, and otherwise the plain order item is shown.
     */
    public void handleDetailsState(OrderDetailsState state) {
        Review error = state.getReview();
        if (error != null) {
            getView().showError(error);
        } else if (state.hasAction()) {
            // getStatus() must be non-null whenever hasAction() is true. A code that does not
            // resolve (null) counts as still open and shows the action state.
            OrderStatus.Code code = OrderStatus.Code.resolveCode(state.getStatus().getStatusCode());
            // Closed or delivered orders show the plain order state even when an action exists.
            if (code != null && code.isClosedOrDelivered()) {
                showOrderState(state);
            } else {
                getView().showActionState(state);
            }
        } else {
            getView().showOrderItem(state);
        }
    }

    /**
     * Only switches the view to loading. It starts no request.
     */
    public void retry() {
        getView().showLoading();
    }

    public void openChat(String productId) {
        getView().openChat(productId, AnalyticsMarkers.withSource(new AnalyticsMarkers(), "order_details"));
    }

    /**
     * Refreshes the order and shows the mapped items. Unlike loadOrderDetails, an error shows an
     * announcement with the logged error text rather than the error view, and tracking is not
     * reloaded.
     */
    public void loadOrderItems(String orderId) {
        subscribe(orderInteractor.refreshOrder(orderId).d(orderMapper::toItems), new k<List<DetailsItem>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().showAnnouncement(ErrorLogger.handleError(e).getError());
            }

            @Override
            public void onNext(List<DetailsItem> detailsItems) {
                handleItems(detailsItems);
            }

            void handleItems(List<DetailsItem> detailsItems) {
                getView().showItems(detailsItems);
            }
        });
    }

    public void debounceState(OrderDetailsState state) {
        // Each call starts its own subscription for the 500 ms timed stream. Earlier calls are not
        // cancelled here.
        subscribe(e_2.a(state).c(500L, TimeUnit.MILLISECONDS), this::showOrderState);
    }

    public void showOrderState(OrderDetailsState state) {
        getView().showOrderState(state);
    }

    /**
     * Priority order: an existing discussion (createdAt set) is shown as is. Otherwise the action
     * is offered only if at least one action is "enabled"; if none is, no action is shown.
     * getDiscussion() must be non-null.
     */
    public void handleSnapshot(DiscussionRequest snapshotParams) {
        Discussion discussion = snapshotParams.getDiscussion();
        if (discussion.getCreatedAt() != null) {
            getView().showOrderSnapshot(discussion);
        } else if (hasEnabledItem(snapshotParams)) {
            getView().showSnapshotAction(snapshotParams);
        } else {
            getView().showNoAction();
        }
    }

    public void handleSupportMessage(ProductParams message) {
        // A null or empty product id shows the empty-address view instead of opening support chat.
        if (TextUtils.isEmpty(message.getProductId())) {
            getView().showAddressEmpty();
        } else {
            AnalyticsMarkers markers = new AnalyticsMarkers();
            markers.setSource("order_details");
            getView().openSupportChat(message, markers);
        }
    }

    void showMessage(String message) {
        getView().showText(message);
    }

    /**
     * True only when some action's state equals "enabled" exactly, case-sensitive. A null list or
     * null states count as not enabled.
     */
    private boolean hasEnabledItem(DiscussionRequest request) {
        List<OrderAction> items = request.getActions();
        if (items != null) {
            for (OrderAction item : items) {
                if ("enabled".equals(item.getState())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Forwards to the view's showMessage, while the package-private showMessage above goes to the
     * view's showText.
     */
    public void showText(String text) {
        getView().showMessage(text);
    }

    public void showEmptyState() {
        getView().showEmptyState();
    }

    public void handleState(Order order) {
        // A null order is ignored.
        if (order != null) {
            getView().showOrder(order);
        }
    }

    /**
     * Shows the description block only when the first item has a non-empty description. The text
     * itself is not passed to the view.
     */
    public void showDescription(Order order) {
        if (order != null && !order.getItems().isEmpty()) {
            String description = ((OrderItem) order.getItems().get(0)).getDescription();
            if (description != null && !description.isEmpty()) {
                getView().showDescription();
            }
        }
    }
}
