/*
 * Decides which state the order-history screen shows. It asks the purchase interactor for at most
 * one order of any status, then switches the view to the order list, the empty state or the
 * network error. It also forwards a menu-visibility stream from OrderScreenSignal to the view and
 * routes info and catalog taps back to view methods. It passes each selected history type to the
 * analytics tracker. Every view call goes through getView(), so attachView must come first.
 */
package store.panda.client.presentation.screens.orders.order.screen.container;

import rx.Subscriber;

import java.util.List;

import store.panda.client.data.model.Purchase;
import store.panda.client.data.remote.params.OrderHistoryQueryParams;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.orders.order.screen.OrderScreenSignal;
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType;
import store.panda.client.presentation.util.ErrorLogger;

public class OrdersHistoryItemsPresenter extends BasePresenter<OrdersHistoryItemsView> {

    private final PurchaseInteractor ordersUseCase;
    private final OrderScreenSignal menuStateProvider;
    private final AnalyticsTracker analyticsTracker;

    public OrdersHistoryItemsPresenter(PurchaseInteractor ordersUseCase, OrderScreenSignal menuStateProvider, AnalyticsTracker analyticsTracker) {
        this.ordersUseCase = ordersUseCase;
        this.menuStateProvider = menuStateProvider;
        this.analyticsTracker = analyticsTracker;
    }

    public void subscribeMenuVisibility() {
        // getView() is evaluated once when the method reference is created, so later values go to
        // the view attached at subscription time.
        subscribe(menuStateProvider.observe(), getView()::setMenuVisibility);
    }

    @Override
    protected void onViewDetached() {

    }

    public void onInfoClick() {
        getView().showStatusList();
    }

    public void loadOrders() {
        // Progress is shown before the request starts; a failure is logged and turned into the
        // network error state.
        unsubscribe();
        getView().showProgress();

        // A single order is enough to tell whether the history is empty
        subscribe(ordersUseCase.getPurchases(
                new OrderHistoryQueryParams()
                        .limit(1)
                        .status(OrderHistoryType.ALL)
                        .offset(0)
                ), new Subscriber<List<Purchase>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorLogger.logError(e);

                        getView().showNetworkError();
                    }

                    @Override
                    public void onNext(List<Purchase> orders) {
                        onOrdersLoaded(orders);
                    }
                }
        );
    }

    private void onOrdersLoaded(List<Purchase> actualOrders) {
        // Example: a one-element list leads to showOrders, and an empty list leads to
        // showEmptyState.
        if (!actualOrders.isEmpty()) {
            getView().showOrders();
        } else {
            getView().showEmptyState();
        }
    }

    public void onCatalogClick() {
        getView().openCatalog();
    }

    public void trackStatusChange(OrderHistoryType status) {
        // Hands the type's value to the tracker so it can flush events held for that type.
        analyticsTracker.flushPendingEvents(status.getValue());
    }
}
