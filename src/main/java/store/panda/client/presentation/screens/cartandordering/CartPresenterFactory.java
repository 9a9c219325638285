package store.panda.client.presentation.screens.cartandordering;

import store.panda.client.domain.analytics.events.CartTracker;
import store.panda.client.domain.usecase.AppInfo;
import store.panda.client.domain.usecase.CartLoader;
import store.panda.client.domain.usecase.PaymentLinkInteractor;
import store.panda.client.domain.usecase.SplitInteractor;
import store.panda.client.presentation.delegates.additionalDiscount.AdditionalDiscountVisibility;
import store.panda.client.presentation.delegates.googlepay.GooglePayDelegate;
import store.panda.client.presentation.delegates.features.PaymentFeatures;
import store.panda.client.presentation.delegates.samsungpay.SamsungPayDelegate;

/**
 * Builds a CartPresenter from nine dependency holders plus membersInjector. Every get() constructs
 * a new presenter and calls get() on each holder again.
 */
public final class CartPresenterFactory implements dagger.internal.Factory<CartPresenter> {

    private final dagger.MembersInjector<CartPresenter> membersInjector;
    /**
     * These field names do not describe the types beside them. Go by the type when wiring or
     * reordering.
     */
    private final javax.inject.Provider<GooglePayDelegate> cartDelegate;
    private final javax.inject.Provider<SamsungPayDelegate> deliveryDelegate;
    private final javax.inject.Provider<PaymentFeatures> promoDelegate;
    private final javax.inject.Provider<SplitInteractor> cartRepository;
    private final javax.inject.Provider<CartLoader> orderUseCase;
    private final javax.inject.Provider<PaymentLinkInteractor> checkoutUseCase;
    private final javax.inject.Provider<AppInfo> priceCalculator;
    private final javax.inject.Provider<CartTracker> cartAnalytics;
    private final javax.inject.Provider<AdditionalDiscountVisibility> additionalDiscountDelegate;

    public CartPresenter get() {
        // Arguments are passed by position and must follow CartPresenter's constructor order. The
        // new presenter then goes to MembersInjectors.injectMembers together with membersInjector.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new CartPresenter(cartDelegate.get(), deliveryDelegate.get(), promoDelegate.get(), cartRepository.get(), orderUseCase.get(), checkoutUseCase.get(), priceCalculator.get(), cartAnalytics.get(), additionalDiscountDelegate.get()));
    }

    public CartPresenterFactory(dagger.MembersInjector<CartPresenter> membersInjector, javax.inject.Provider<GooglePayDelegate> cartDelegate, javax.inject.Provider<SamsungPayDelegate> deliveryDelegate, javax.inject.Provider<PaymentFeatures> promoDelegate, javax.inject.Provider<SplitInteractor> cartRepository, javax.inject.Provider<CartLoader> orderUseCase, javax.inject.Provider<PaymentLinkInteractor> checkoutUseCase, javax.inject.Provider<AppInfo> priceCalculator, javax.inject.Provider<CartTracker> cartAnalytics, javax.inject.Provider<AdditionalDiscountVisibility> additionalDiscountDelegate) {
        // assert only runs when assertions are enabled. Otherwise a null holder is stored and
        // fails at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert cartDelegate != null;
        this.cartDelegate = cartDelegate;
        assert deliveryDelegate != null;
        this.deliveryDelegate = deliveryDelegate;
        assert promoDelegate != null;
        this.promoDelegate = promoDelegate;
        assert cartRepository != null;
        this.cartRepository = cartRepository;
        assert orderUseCase != null;
        this.orderUseCase = orderUseCase;
        assert checkoutUseCase != null;
        this.checkoutUseCase = checkoutUseCase;
        assert priceCalculator != null;
        this.priceCalculator = priceCalculator;
        assert cartAnalytics != null;
        this.cartAnalytics = cartAnalytics;
        assert additionalDiscountDelegate != null;
        this.additionalDiscountDelegate = additionalDiscountDelegate;
    }

    /**
     * Static entry point that returns the factory under its interface type.
     */
    public static dagger.internal.Factory<CartPresenter> create(dagger.MembersInjector<CartPresenter> membersInjector, javax.inject.Provider<GooglePayDelegate> cartDelegate, javax.inject.Provider<SamsungPayDelegate> deliveryDelegate, javax.inject.Provider<PaymentFeatures> promoDelegate, javax.inject.Provider<SplitInteractor> cartRepository, javax.inject.Provider<CartLoader> orderUseCase, javax.inject.Provider<PaymentLinkInteractor> checkoutUseCase, javax.inject.Provider<AppInfo> priceCalculator, javax.inject.Provider<CartTracker> cartAnalytics, javax.inject.Provider<AdditionalDiscountVisibility> additionalDiscountDelegate) {
        return new CartPresenterFactory(membersInjector, cartDelegate, deliveryDelegate, promoDelegate, cartRepository, orderUseCase, checkoutUseCase, priceCalculator, cartAnalytics, additionalDiscountDelegate);
    }

    /**
     * Untyped accessor that delegates to get(), so both paths build the presenter the same way.
     */
    public Object a() {
        return this.get();
    }
}
