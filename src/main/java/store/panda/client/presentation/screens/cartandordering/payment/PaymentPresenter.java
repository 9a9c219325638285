/*
 * Drives the payment screen through PaymentView after the web page reports a result.
 * showPaymentResult loads the payment link or, if the payment already finished, goes straight to
 * the success screens. processPayment marks the view finished, blanks and hides the page, may
 * check the order history and records analytics. It then refreshes the cart on an io thread and
 * shows the success screens on the main thread. onPaymentFailed drops any running refresh and
 * shows the error dialog.
 */
package store.panda.client.presentation.screens.cartandordering.payment;

import android.os.Bundle;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;

import store.panda.client.data.model.CheckoutInfo;
import store.panda.client.data.model.Price;
import store.panda.client.data.model.Purchase;
import store.panda.client.data.remote.params.OrderHistoryQueryParams;
import store.panda.client.data.remote.request.ProductsIdsRequest;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.Analytics.AnalyticsAction;
import store.panda.client.domain.analytics.common.Parameter;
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

    /**
     * Cart refresh started by processPayment. It is cancelled on detach and before an error
     * dialog.
     */
    private Subscription paymentSubscription;
    /**
     * The first success call sets this, and every later call returns at once, so a success URL
     * seen twice records analytics and refreshes only once.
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
        // The flag comes from the activity's saved state; true skips loading the link again.
        if (paymentFinished) {
            getView().showSuccessView();
        } else {
            getView().loadUrl(paymentLink);
        }
    }

    public void processPayment(String productsIds, Price price) {
        // With no view, the call returns without setting orderPlaced, so a later call that has a
        // view can still run.
        if (orderPlaced || getView() == null) return;

        orderPlaced = true;
        getView().setPaymentFinishedState();

        getView().loadUrl("");
        getView().hideWebView();

        ensureOrderHistory();

        Analytics.trackEvent(AnalyticsAction.ACTION_MAKE_ORDER);

        Parameter[] params = analyticsTracker.buildProductTypeParams(productsIds);

        analyticsTracker.logPurchase(price, params);

        resetPaymentState();

        getView().showClearCartProgressView();

        // The success screens open on either onNext or onError; onCompleted does nothing.
        paymentSubscription = orderUseCase.loadCartFromRequest(new ProductsIdsRequest(null)).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckoutInfo>() {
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
        if (!orderHistory.hasLaunchedBefore()) {
            loadOrderHistory();
        }
    }

    private void loadOrderHistory() {
        // Takes the first emission of at most two purchases. limit(2) is enough to tell exactly
        // one order from several. For [A], size is 1 and recordFirstLaunch runs. For [A, B] or an
        // empty list, updateLastLaunch runs, as it also does on an error.
        subscribe(paymentUseCase
                .getPurchases(new OrderHistoryQueryParams()
                        .limit(2).offset(0))
                .first(), new Subscriber<List<Purchase>>() {
            @Override
            public void onCompleted() { /* ignore */ }

            @Override
            public void onError(Throwable e) {
                orderHistory.updateLastLaunch();
            }

            @Override
            public void onNext(List<Purchase> purchases) {
                if (purchases.size() == 1) {
                    orderHistory.recordFirstLaunch();
                } else {
                    orderHistory.updateLastLaunch();
                }
            }
        });
    }

    /**
     * Ends a cart refresh still running from an earlier payment result, so only the latest one
     * reaches the view.
     */
    private void resetPaymentState() {
        SubscriptionUtils.unsubscribe(paymentSubscription);
    }

    /**
     * Only cancels the refresh; orderPlaced stays as it was.
     */
    public void onPaymentFailed() {
        resetPaymentState();
        getView().showErrorPaymentDialog();
    }
}
