/*
 * Drives one tab of the order history screen for a given OrderHistoryType. It loads purchases page
 * by page and handles delivery confirmation, order decline and address changes, and it reacts to
 * app-wide messages and refresh requests. onViewAttached must run first: it sets up the list and
 * subscribes to the message relay and decline subject, filtered by the tab's name, and to
 * RefreshSignal, whose refreshes make the view reload. onTabSelected then clears the list, may
 * show a counter and info banner, and starts a 50-item page request whose mapped result goes to
 * showPurchasesPage and showPaging. A separately started one-second timer asks the view to remove
 * expired edits.
 */
package store.panda.client.presentation.screens.orders.order.screen.item;

import android.support.v7.widget.RecyclerView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.Address;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.model.ErrorResponse;
import store.panda.client.data.model.InfoBlock;
import store.panda.client.data.model.ItemCount;
import store.panda.client.data.model.Order;
import store.panda.client.data.model.OrderDetails;
import store.panda.client.data.model.Purchase;
import store.panda.client.data.model.PurchasePagingResult;
import store.panda.client.data.model.wrapper.ShowProtectionProlongationWrapper;
import store.panda.client.data.remote.params.OrderHistoryQueryParams;
import store.panda.client.data.remote.params.RefundPostParams;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.response.PurchasePage;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.domain.mapping.PurchaseItemMapper;
import store.panda.client.domain.mapping.PurchaseListMapper;
import store.panda.client.domain.usecase.OrderHistoryResources;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.delegates.paging.PagingRequest;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.orders.order.decline.DeclineData;
import store.panda.client.presentation.screens.orders.order.decline.DeclineDataSubject;
import store.panda.client.presentation.screens.orders.order.screen.OrderScreenSignal;
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType;
import store.panda.client.presentation.screens.orders.order.view.model.OrderConfirmModel;
import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseWrapper;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.MessageRelay;
import store.panda.client.presentation.util.SubscriptionUtils;

public class OrdersPresenter extends BasePresenter<OrdersView> {

    /**
     * Messages arrive for every tab and only those whose text equals this tab's name are handled.
     * A status check made for a link message also posts a refresh back here.
     */
    private final MessageRelay eventBus;

    private final PurchaseItemMapper purchaseFetcher;
    private final PurchaseListMapper purchaseListMapper;
    private final PurchaseInteractor getOrdersUseCase;
    private final ProfileRepository profileRepository;
    private final RefreshSignal refreshSignal;
    private final OrderScreenSignal screenListener;
    /**
     * Returns the info banner for a tab, or null when that tab has none. removeTab passes the tab
     * to its showBanner.
     */
    private final OrderHistoryResources purchaseCache;
    private final DeclineDataSubject declineEvents;

    /**
     * Holds the list request in flight, either the settings fetch or a page load. Each new request
     * reassigns it, and a tab switch or detach cancels it.
     */
    private Subscription ordersSubscription;
    /**
     * Only startTimer and stopTimer touch this, so it is independent of the list request.
     */
    private Subscription timerSubscription;

    public OrdersPresenter(PurchaseInteractor getOrdersUseCase,
                           ProfileRepository profileRepository,
                           MessageRelay eventBus,
                           PurchaseItemMapper purchaseFetcher,
                           OrderHistoryResources purchaseCache,
                           OrderScreenSignal screenListener,
                           RefreshSignal refreshSignal,
                           PurchaseListMapper purchaseListMapper,
                           DeclineDataSubject declineEvents) {
        this.getOrdersUseCase = getOrdersUseCase;
        this.profileRepository = profileRepository;
        this.eventBus = eventBus;
        this.purchaseFetcher = purchaseFetcher;
        this.purchaseCache = purchaseCache;
        this.screenListener = screenListener;
        this.refreshSignal = refreshSignal;
        this.purchaseListMapper = purchaseListMapper;
        this.declineEvents = declineEvents;
    }

    /**
     * Cancels the in-flight list request so a late response cannot reach a detached view.
     */
    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(ordersSubscription);
    }

    /**
     * Because RefreshSignal replays its latest value, a refresh requested before attaching makes
     * reloadList run as soon as this subscribes.
     */
    public void onViewAttached(final OrderHistoryType orderType) {
        final OrdersPresenter presenter = this;
        getView().setupList();
        subscribe(eventBus.observeMessages().filter(m -> isSameTab(orderType, m)), presenter::onBusEvent);
        subscribe(refreshSignal.observe(), presenter::onRefreshed);
        subscribe(declineEvents.asObservable().filter(e -> isSameDeclineTab(orderType, e)), e -> onDeclineEvent(orderType, e));
    }

    /**
     * Matches when the message text equals orderType.toString(). A null text never matches,
     * because equals returns false for null.
     */
    private static Boolean isSameTab(OrderHistoryType orderType, MessageRelay.Message m) {
        return orderType.toString().equals(m.getText());
    }

    /**
     * Item messages open the review form. Link messages run a status check with the URL as the id
     * and useId false, so both success and failure post a refresh to the relay. Other message
     * types are ignored.
     */
    private void onBusEvent(MessageRelay.Message message) {
        if (message instanceof MessageRelay.ItemMessage) {
            final MessageRelay.ItemMessage msg = (MessageRelay.ItemMessage) message;
            getView().showCreateReview(msg.getOrderId(), msg.getRating(), msg.isDelivery());
        } else if (message instanceof MessageRelay.LinkMessage) {
            loadOrderStatus(((MessageRelay.LinkMessage) message).getUrl(), false);
        }
    }

    /**
     * The flag value is ignored, so every emission, including a replayed one, reloads the list.
     */
    private void onRefreshed(Boolean flag) {
        getView().reloadList();
    }

    /**
     * Same matching rule as isSameTab, applied to the decline's target screen.
     */
    private static Boolean isSameDeclineTab(OrderHistoryType orderType, DeclineData data) {
        return orderType.toString().equals(data.getTargetScreen());
    }

    private void onDeclineEvent(OrderHistoryType orderType, DeclineData data) {
        requestDecline(data, orderType);
    }

    /**
     * Cancels the previous tab's request first so its late response cannot mix into the new list.
     * Protection prolongation goes straight to the banner with no counter. Active fetches profile
     * settings to build an item counter first. Every other tab loads purchases directly with the
     * screen signal off.
     */
    public void onTabSelected(final RecyclerView view, final OrderHistoryType orderType) {
        checkViewAttached();

        SubscriptionUtils.unsubscribeSafely(ordersSubscription);
        getView().clearList();
        getView().showLoading();
        if (orderType == OrderHistoryType.PROTECTION_PROLONGATION) {
            showPurchases(null, view, orderType);
        } else if (orderType == OrderHistoryType.ACTIVE) {
            // observeOn comes before map, so the mapping runs on the main thread. Once
            // showPurchases starts the page request, this field is replaced by that request.
            ordersSubscription = profileRepository.fetchSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(purchaseFetcher::map)
                .subscribe(new Subscriber<PurchaseWrapper<ItemCount>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Do nothing
                    }

                    @Override
                    public void onNext(PurchaseWrapper<ItemCount> item) {
                        showPurchaseWrapper(item);
                    }

                    private void showPurchaseWrapper(PurchaseWrapper<ItemCount> purchaseWrapper) {
                        showPurchases(purchaseWrapper, view, orderType);
                    }
                });
        } else {
            loadPurchases(orderType, false);
        }
    }

    /**
     * Builds the header rows shown above the pages: the counter only when its count is above zero,
     * then the banner as wrapper type 2. Example: count 3 with a banner gives two rows and loads
     * with first = false. Count 0 with no banner shows nothing and loads with first = true, so the
     * screen signal fires once a non-empty first page arrives.
     */
    private void showPurchases(PurchaseWrapper<ItemCount> purchaseWrapper,
                               RecyclerView view,
                               OrderHistoryType orderType) {
        final List<PurchaseWrapper<? extends Object>> list = new ArrayList<>();
        final InfoBlock infoBlock = purchaseCache.getInfoBanner(orderType);
        final boolean banner = infoBlock != null;
        // A null wrapper, as on the protection prolongation tab, or a null content skips the
        // counter.
        if (purchaseWrapper != null && purchaseWrapper.getContent() != null && purchaseWrapper.getContent().getCount() > 0) {
            list.add(purchaseWrapper);
        }
        if (banner) {
            list.add(new PurchaseWrapper<>(2, infoBlock));
        }
        if (!list.isEmpty()) {
            getView().showPurchases(list);
        }
        // The screen signal is requested only when the tab has no banner.
        loadPurchases(orderType, !banner);

    }

    /**
     * Clears the view's list and starts from a fresh PagingRequest. first becomes fetchOrders'
     * triggerScreen flag.
     */
    private void loadPurchases(OrderHistoryType orderType, boolean first) {
        getView().clearList();
        fetchOrders(orderType, first, new PagingRequest());
    }

    /**
     * Fetches follow-up pages with the view's own PagingRequest and never fires the screen signal.
     */
    public void loadOrders(OrderHistoryType orderType, PagingRequest request) {
        fetchOrders(orderType, false, request);
    }

    /**
     * Requests up to 50 purchases for the tab starting at the request's offset. The page is mapped
     * on the main thread because observeOn precedes map. Failures are logged and shown as a load
     * error.
     */
    private void fetchOrders(OrderHistoryType orderType, boolean triggerScreen, PagingRequest request) {
        final OrdersPresenter presenter = this;
        ordersSubscription = getOrdersUseCase.getPurchaseResponse(new OrderHistoryQueryParams()
            .limit(50)
            .status(orderType)
            .offset(request.getOffset()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(p -> presenter.requestPurchases(orderType, p))
            .subscribe(new Subscriber<PurchasePagingResult>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e);
                    getView().showLoadError();
                }

                @Override
                public void onNext(PurchasePagingResult res) {
                    onPurchasesLoaded(res);
                }

                private void onPurchasesLoaded(PurchasePagingResult res) {
                    final List<PurchaseWrapper<Object>> list = res.getPurchases();
                    getView().showPurchasesPage(list);
                    // The view gets the page even when it is empty. The screen signal fires only
                    // for a non-empty page with triggerScreen set.
                    if (!list.isEmpty() && triggerScreen) {
                        screenListener.trigger();
                    }
                    // Offset and total from the mapped result let the view ask for the next page
                    // through loadOrders.
                    getView().showPaging(new PagingResult(res.getOffset(), res.getTotal()));
                }
            });
    }

    /**
     * Wraps the raw page with a flag for the protection prolongation tab and the tab name, so the
     * list mapper can shape rows per tab.
     */
    private PurchasePagingResult requestPurchases(OrderHistoryType orderType, PurchasePage page) {
        return purchaseListMapper.map(new ShowProtectionProlongationWrapper<>(
            page, orderType == OrderHistoryType.PROTECTION_PROLONGATION, orderType.toString())
        );
    }

    /**
     * Every view observing this RefreshSignal, this one included, reloads through onRefreshed.
     */
    public void triggerRefresh() {
        refreshSignal.refresh();
    }

    public void openOrderDetails(String orderId) {
        checkViewAttached();
        getView().showOrderDetails(orderId);
    }

    /**
     * A purchase with no order list, or with two or more orders, opens the picker sheet. Exactly
     * one order skips it. Example: a single order with id 42 gives a DeclineData refunding [42]
     * for targetScreen with the purchase id.
     */
    public void onOrderDeclined(Purchase items, String targetScreen) {
        if (items.getOrders() == null || items.getOrders().size() != 1) {
            getView().showDeclineOrderSheet(items, targetScreen);
        } else {
            final List<Long> orders = new ArrayList<>();
            orders.add(items.getOrders().get(0).getId());
            getView().showDecline(new DeclineData(new RefundPostParams(orders), targetScreen, items.getId()));
        }
    }

    /**
     * Confirmable orders go to the review-on-delivery flow; all others get a plain confirmation
     * dialog.
     */
    public void onOrderActionRequested(OrderConfirmModel model, String targetScreen) {
        if (model.isConfirmable()) {
            getView().showConfirmReviewOnDelivery(model.getOrderId(), targetScreen);
        } else {
            getView().showConfirmDeliveryDialog(model.getOrderId());
        }
    }

    /**
     * Marks the order pending first. loadOrderStatus with useId true clears that mark on failure
     * and only refreshes on success.
     */
    public void confirmDelivery(String orderId) {
        getView().setOrderPending(orderId, true);
        loadOrderStatus(orderId, true);
    }

    /**
     * Shows cancel progress, sends the refund for the target orders and delays the acknowledgement
     * by two seconds before handling it. Success, and a failure parsed as ErrorResponse, both
     * reload the tab. Any other failure only shows no connection.
     */
    public void requestDecline(DeclineData data, OrderHistoryType orderType) {
        getView().showCancelProgress();
        subscribe(getOrdersUseCase.refundOrder(data.getTargetOrders())
            .delay(2L, TimeUnit.SECONDS), new Subscriber<EmptyAck>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().hideCancelProgress();
                // Only an ErrorResponse carries a server message. It is shown keyed by the
                // purchase id as text.
                final ApiResponse response = ErrorParser.parseError(e);
                if (response instanceof ErrorResponse) {
                    getView().showError(String.valueOf(data.getPurchaseId()), response.getError());
                    getView().showLoading();
                    loadPurchases(orderType, false);
                } else {
                    getView().showNoConnection();
                }
            }

            @Override
            public void onNext(EmptyAck ack) {
                onDeclineAccepted(ack);
            }

            private void onDeclineAccepted(EmptyAck res) {
                getView().hideCancelProgress();
                getView().showCancelSuccess();
                getView().showLoading();
                loadPurchases(orderType, false);
            }
        });
    }

    /**
     * Records the transition with the purchase id as a string parameter, then opens support for
     * the order.
     */
    public void trackSupportTransition(String orderId, long purchaseId) {
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_SUPPORT,
            new Parameter("purchaseId", String.valueOf(purchaseId)));
        getView().showSupport(orderId);
    }

    public void stopTimer() {
        SubscriptionUtils.unsubscribeSafely(timerSubscription);
    }

    /**
     * Ticks every second on the io scheduler and is handled on the main thread. onBackpressureDrop
     * discards ticks the main thread cannot keep up with, and errors are only logged.
     */
    public void startTimer() {
        final OrdersPresenter presenter = this;
        timerSubscription = Observable.interval(1L, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(presenter::onTimerTick, Timber::e);
    }

    private void onTimerTick(Long tick) {
        getView().removeExpiredEdits();
    }

    /**
     * Also fires the screen signal, so listeners on OrderScreenSignal react after the info row is
     * dropped.
     */
    public void removeTab(OrderHistoryType tabType) {
        purchaseCache.showBanner(tabType);
        getView().removePurchaseInfo();
        screenListener.trigger();
    }

    /**
     * Same as removeTab, followed by switching the view to the status list.
     */
    public void removeTabAndHide(OrderHistoryType tabType) {
        removeTab(tabType);
        getView().showStatusList();
    }

    /**
     * useId true means confirmDelivery passed a real order id. False means a link message passed
     * its URL. On failure, the first case clears the pending mark and the second refreshes the
     * relay, and both show the delivery error. On success, the link case also refreshes the relay,
     * and both refresh this RefreshSignal.
     */
    private void loadOrderStatus(String orderId, boolean useId) {
        subscribe(getOrdersUseCase.getOrderStatus(orderId), new Subscriber<OrderDetails>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (useId) {
                    getView().setOrderPending(orderId, false);
                } else {
                    eventBus.triggerRefresh();
                }
                getView().showConfirmDeliveryError();
            }

            @Override
            public void onNext(OrderDetails item) {
                onOrderStatusLoaded(item);
            }

            private void onOrderStatusLoaded(OrderDetails data) {
                if (!useId) {
                    eventBus.triggerRefresh();
                }
                triggerRefresh();
            }
        });
    }

    public void openProtectionProlongation() {
        getView().showProtectionProlongation();
    }

    public void openProtectionInfo() {
        getView().showProtectionInfo();
    }

    /**
     * Errors go through ErrorParser and are shown against the requested id.
     */
    public void loadOrderDetails(final String id) {
        subscribe(getOrdersUseCase.getOrderProducts(id), new Subscriber<Order>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(id, ErrorParser.parseError(e).getError());
            }

            @Override
            public void onNext(Order item) {
                onOrderLoaded(item);
            }

            private void onOrderLoaded(Order order) {
                getView().showOrder(order);
            }
        });
    }

    public void openChangeAddress(long purchaseId, String addressId, Date editableTill) {
        getView().showChangeAddressScreen(purchaseId, addressId, editableTill);
    }

    /**
     * Shows the dialog first, then reloads the list through RefreshSignal.
     */
    public void onPurchaseUpdated(Address address) {
        getView().showAddressChangedDialog(address);
        refreshSignal.refresh();
    }
}
