package store.panda.client.presentation.screens.cartandordering.payment;


import store.panda.client.domain.analytics.events.FacebookAnalyticsManager;
import store.panda.client.domain.analytics.events.NewClientTracker;
import store.panda.client.domain.usecase.CartLoader;
import store.panda.client.domain.usecase.PurchaseInteractor;

/**
 * Builds a new PaymentPresenter on every get() from the values of the four holders.
 */
public final class PaymentPresenterFactory implements dagger.internal.Factory<PaymentPresenter> {

    private final dagger.MembersInjector<PaymentPresenter> membersInjector;
    private final javax.inject.Provider<NewClientTracker> orderHistoryProvider;
    private final javax.inject.Provider<PurchaseInteractor> paymentUseCaseProvider;
    private final javax.inject.Provider<CartLoader> orderUseCaseProvider;
    private final javax.inject.Provider<FacebookAnalyticsManager> analyticsTrackerProvider;

    public PaymentPresenter get() {
        // Argument order must match PaymentPresenter's constructor: tracker, purchases, cart
        // loader, analytics. The result then goes to MembersInjectors.injectMembers with membersInjector.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new PaymentPresenter(orderHistoryProvider.get(),
                paymentUseCaseProvider.get(),
                orderUseCaseProvider.get(),
                analyticsTrackerProvider.get()));
    }

    public PaymentPresenterFactory(dagger.MembersInjector<PaymentPresenter> membersInjector, javax.inject.Provider<NewClientTracker> orderHistoryProvider, javax.inject.Provider<PurchaseInteractor> paymentUseCaseProvider, javax.inject.Provider<CartLoader> orderUseCaseProvider, javax.inject.Provider<FacebookAnalyticsManager> analyticsTrackerProvider) {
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

    public static dagger.internal.Factory<PaymentPresenter> create(dagger.MembersInjector<PaymentPresenter> membersInjector, javax.inject.Provider<NewClientTracker> orderHistoryProvider, javax.inject.Provider<PurchaseInteractor> paymentUseCaseProvider, javax.inject.Provider<CartLoader> orderUseCaseProvider, javax.inject.Provider<FacebookAnalyticsManager> analyticsTrackerProvider) {
        return new PaymentPresenterFactory(membersInjector, orderHistoryProvider, paymentUseCaseProvider, orderUseCaseProvider, analyticsTrackerProvider);
    }
}
