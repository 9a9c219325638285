package store.panda.client.presentation.screens.cartandordering.payment;

import dagger.a.f_2;

import store.panda.client.domain.analytics.events.FacebookAnalyticsManager;
import store.panda.client.domain.analytics.events.NewClientTracker;
import store.panda.client.domain.usecase.CartLoader;
import store.panda.client.domain.usecase.PurchaseInteractor;

/**
 * Builds a new PaymentPresenter on every get() from the values of the four holders.
 */
public final class PaymentPresenterFactory implements dagger.a.c_2 {

    private final dagger.a_2<PaymentPresenter> membersInjector;
    private final javax.a.a_2<NewClientTracker> orderHistoryProvider;
    private final javax.a.a_2<PurchaseInteractor> paymentUseCaseProvider;
    private final javax.a.a_2<CartLoader> orderUseCaseProvider;
    private final javax.a.a_2<FacebookAnalyticsManager> analyticsTrackerProvider;

    public PaymentPresenter get() {
        // Argument order must match PaymentPresenter's constructor: tracker, purchases, cart
        // loader, analytics. The result then goes to f_2.a with membersInjector.
        return f_2.a(membersInjector, new PaymentPresenter(orderHistoryProvider.a(),
                paymentUseCaseProvider.a(),
                orderUseCaseProvider.a(),
                analyticsTrackerProvider.a()));
    }

    public PaymentPresenterFactory(dagger.a_2<PaymentPresenter> membersInjector, javax.a.a_2<NewClientTracker> orderHistoryProvider, javax.a.a_2<PurchaseInteractor> paymentUseCaseProvider, javax.a.a_2<CartLoader> orderUseCaseProvider, javax.a.a_2<FacebookAnalyticsManager> analyticsTrackerProvider) {
        // assert only checks when assertions are enabled. Otherwise a null is stored and fails at
        // the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert orderHistoryProvider != null;
        this.orderHistoryProvider = orderHistoryProvider;
        assert paymentUseCaseProvider != null;
        this.paymentUseCaseProvider = paymentUseCaseProvider;
        assert orderUseCaseProvider != null;
        this.orderUseCaseProvider = orderUseCaseProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static dagger.a.c_2<PaymentPresenter> create(dagger.a_2<PaymentPresenter> membersInjector, javax.a.a_2<NewClientTracker> orderHistoryProvider, javax.a.a_2<PurchaseInteractor> paymentUseCaseProvider, javax.a.a_2<CartLoader> orderUseCaseProvider, javax.a.a_2<FacebookAnalyticsManager> analyticsTrackerProvider) {
        return new PaymentPresenterFactory(membersInjector, orderHistoryProvider, paymentUseCaseProvider, orderUseCaseProvider, analyticsTrackerProvider);
    }

    /**
     * Untyped accessor that delegates to get().
     */
    @Override
    public Object a() {
        return this.get();
    }
}
