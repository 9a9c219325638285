package store.panda.client.presentation.screens.cartandordering.payment;

import android.os.Bundle;

import e.k;
import e.l;

import java.util.List;

import store.panda.client.data.model.CheckoutInfo;
import store.panda.client.data.model.Price;
import store.panda.client.data.model.Purchase;
import store.panda.client.data.remote.params.OrderHistoryQueryParams;
import store.panda.client.data.remote.request.ProductsIdsRequest;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.Analytics.AnalyticsEvent;
import store.panda.client.domain.analytics.events.FacebookAnalyticsManager;
import store.panda.client.domain.analytics.events.NewClientTracker;
import store.panda.client.domain.usecase.CartLoader;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.SubscriptionUtils;

public class PaymentPresenter extends BasePresenter<PaymentView> {

    private final NewClientTracker orderHistory;
    private final PurchaseInteractor paymentUseCase;
    private final CartLoader orderUseCase;
    private final FacebookAnalyticsManager analyticsTracker;

    private l paymentSubscription;
    /**
     * Set on the first successful payment and never cleared, so processPayment runs at most once
     * per presenter.
     */
    private boolean orderPlaced;

    public PaymentPresenter(NewClientTracker orderHistory, PurchaseInteractor paymentUseCase, CartLoader orderUseCase, FacebookAnalyticsManager analyticsTracker) {
        this.orderHistory = orderHistory;
        this.paymentUseCase = paymentUseCase;
        this.orderUseCase = orderUseCase;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(paymentSubscription);
    }

    public void showPaymentResult(String paymentLink, boolean paymentFinished) {
        // Once the payment is finished, the payment link is not loaded again.
        if (paymentFinished) {
            getView().showSuccessView();
        } else {
            getView().loadUrl(paymentLink);
        }
    }

    public void processPayment(String productsIds, Price price) {
        // Also returns early when no view is attached, because every step below needs one.
        if (orderPlaced || getView() == null) return;

        orderPlaced = true;
        // Marked finished before anything else, so any state saved from here on restores to the
        // success screen.
        getView().setPaymentFinishedState();

        getView().loadUrl("");
        getView().hideWebView();

        ensureOrderHistory();

        Analytics.trackEvent(AnalyticsEvent.ACTION_MAKE_ORDER);

        Bundle params = analyticsTracker.buildProductTypeParams(productsIds);

        analyticsTracker.logPurchase(price, params);

        resetPaymentState();

        getView().showClearCartProgressView();

        // Both error and result lead to the success screen. The payment has already gone through,
        // so the outcome of the cart refresh does not change it.
        paymentSubscription = orderUseCase.loadCartFromResponse(new ProductsIdsRequest(null)).b(e.g.a_2.c())
                .a(e.a.b.a_2.a()).b(new k<CheckoutInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showSuccessView();
                    }

                    @Override
                    public void onNext(CheckoutInfo checkoutInfo) {
                        getView().showSuccessView();
                    }
                });
    }

    private void ensureOrderHistory() {
        if (!orderHistory.hasLaunchTime()) {
            loadOrderHistory();
        }
    }

    /**
     * Fetching two purchases is enough to tell whether this is the only one. Exactly one calls
     * onAppOpened. Zero, two or an error call saveSessionStart.
     */
    private void loadOrderHistory() {
        subscribe(paymentUseCase
                .getPurchases2(new OrderHistoryQueryParams()
                        .limit(2).offset(0))
                .d(), new k<List<Purchase>>() {
            @Override
            public void onCompleted() { /* ignore */ }

            @Override
            public void onError(Throwable e) {
                orderHistory.saveSessionStart();
            }

            @Override
            public void onNext(List<Purchase> purchases) {
                if (purchases.size() == 1) {
                    orderHistory.onAppOpened();
                } else {
                    orderHistory.saveSessionStart();
                }
            }
        });
    }

    /**
     * Unlike processPayment, this has no once-only guard and assumes a view is attached.
     */
    public void onPaymentFailed() {
        resetPaymentState();
        getView().showErrorPaymentDialog();
    }
}
