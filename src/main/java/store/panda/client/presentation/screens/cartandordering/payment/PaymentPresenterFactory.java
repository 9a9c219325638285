/*
 * Supplies PaymentPresenter instances for dependency injection. The constructor or create stores
 * four providers and a members injector. Each get() asks every provider for a value, builds a
 * presenter and passes it through the members injector. The fields are final and set once, so one
 * factory can be called repeatedly. Whether presenters share a dependency is up to each provider.
 */
package store.panda.client.presentation.screens.cartandordering.payment;


import store.panda.client.domain.analytics.events.FacebookAnalyticsManager;
import store.panda.client.domain.analytics.events.NewClientTracker;
import store.panda.client.domain.usecase.CartLoader;
import store.panda.client.domain.usecase.PurchaseInteractor;

public final class PaymentPresenterFactory implements dagger.internal.Factory<PaymentPresenter> {

    /**
     * Handed each finished presenter; it supplies no constructor arguments.
     */
    private final dagger.MembersInjector<PaymentPresenter> membersInjector;
    /**
     * These names differ from PaymentPresenter's parameter names (orderHistory, paymentUseCase,
     * orderUseCase, analyticsTracker). get() matches them by position only.
     */
    private final javax.inject.Provider<NewClientTracker> newClientTrackerProvider;
    private final javax.inject.Provider<PurchaseInteractor> purchaseInteractorProvider;
    private final javax.inject.Provider<CartLoader> cartLoaderProvider;
    private final javax.inject.Provider<FacebookAnalyticsManager> analyticsTrackerProvider;

    public PaymentPresenter get() {
        // Argument order must match PaymentPresenter's constructor: tracker, purchases, cart
        // loader, analytics. The result then goes to MembersInjectors.injectMembers with membersInjector.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new PaymentPresenter(newClientTrackerProvider.get(),
                purchaseInteractorProvider.get(),
                cartLoaderProvider.get(),
                analyticsTrackerProvider.get()));
    }

    public PaymentPresenterFactory(dagger.MembersInjector<PaymentPresenter> membersInjector, javax.inject.Provider<NewClientTracker> newClientTrackerProvider, javax.inject.Provider<PurchaseInteractor> purchaseInteractorProvider, javax.inject.Provider<CartLoader> cartLoaderProvider, javax.inject.Provider<FacebookAnalyticsManager> analyticsTrackerProvider) {
        // The asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails only when get() uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert newClientTrackerProvider != null;
        this.newClientTrackerProvider = newClientTrackerProvider;
        assert purchaseInteractorProvider != null;
        this.purchaseInteractorProvider = purchaseInteractorProvider;
        assert cartLoaderProvider != null;
        this.cartLoaderProvider = cartLoaderProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Same as the constructor, but returned as the Factory interface.
     */
    public static dagger.internal.Factory<PaymentPresenter> create(dagger.MembersInjector<PaymentPresenter> membersInjector, javax.inject.Provider<NewClientTracker> newClientTrackerProvider, javax.inject.Provider<PurchaseInteractor> purchaseInteractorProvider, javax.inject.Provider<CartLoader> cartLoaderProvider, javax.inject.Provider<FacebookAnalyticsManager> analyticsTrackerProvider) {
        return new PaymentPresenterFactory(membersInjector, newClientTrackerProvider, purchaseInteractorProvider, cartLoaderProvider, analyticsTrackerProvider);
    }
}
