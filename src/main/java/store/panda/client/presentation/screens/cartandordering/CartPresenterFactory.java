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
 * a new presenter and calls a() on each holder again.
 */
public final class CartPresenterFactory implements dagger.a.c_2 {

    private final dagger.a_2<CartPresenter> membersInjector;
    /**
     * These field names do not describe the types beside them. Go by the type when wiring or
     * reordering.
     */
    private final javax.a.a_2<GooglePayDelegate> cartDelegate;
    private final javax.a.a_2<SamsungPayDelegate> deliveryDelegate;
    private final javax.a.a_2<PaymentFeatures> promoDelegate;
    private final javax.a.a_2<SplitInteractor> cartRepository;
    private final javax.a.a_2<CartLoader> orderUseCase;
    private final javax.a.a_2<PaymentLinkInteractor> checkoutUseCase;
    private final javax.a.a_2<AppInfo> priceCalculator;
    private final javax.a.a_2<CartTracker> cartAnalytics;
    private final javax.a.a_2<AdditionalDiscountVisibility> additionalDiscountDelegate;

    public CartPresenter get() {
        // Arguments are passed by position and must follow CartPresenter's constructor order. The
        // new presenter then goes to f_2.a together with membersInjector.
        return dagger.a.f_2.a(membersInjector, new CartPresenter(cartDelegate.a(), deliveryDelegate.a(), promoDelegate.a(), cartRepository.a(), orderUseCase.a(), checkoutUseCase.a(), priceCalculator.a(), cartAnalytics.a(), additionalDiscountDelegate.a()));
    }

    public CartPresenterFactory(dagger.a_2<CartPresenter> membersInjector, javax.a.a_2<GooglePayDelegate> cartDelegate, javax.a.a_2<SamsungPayDelegate> deliveryDelegate, javax.a.a_2<PaymentFeatures> promoDelegate, javax.a.a_2<SplitInteractor> cartRepository, javax.a.a_2<CartLoader> orderUseCase, javax.a.a_2<PaymentLinkInteractor> checkoutUseCase, javax.a.a_2<AppInfo> priceCalculator, javax.a.a_2<CartTracker> cartAnalytics, javax.a.a_2<AdditionalDiscountVisibility> additionalDiscountDelegate) {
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
    public static dagger.a.c_2<CartPresenter> create(dagger.a_2<CartPresenter> membersInjector, javax.a.a_2<GooglePayDelegate> cartDelegate, javax.a.a_2<SamsungPayDelegate> deliveryDelegate, javax.a.a_2<PaymentFeatures> promoDelegate, javax.a.a_2<SplitInteractor> cartRepository, javax.a.a_2<CartLoader> orderUseCase, javax.a.a_2<PaymentLinkInteractor> checkoutUseCase, javax.a.a_2<AppInfo> priceCalculator, javax.a.a_2<CartTracker> cartAnalytics, javax.a.a_2<AdditionalDiscountVisibility> additionalDiscountDelegate) {
        return new CartPresenterFactory(membersInjector, cartDelegate, deliveryDelegate, promoDelegate, cartRepository, orderUseCase, checkoutUseCase, priceCalculator, cartAnalytics, additionalDiscountDelegate);
    }

    /**
     * Untyped accessor that delegates to get(), so both paths build the presenter the same way.
     */
    @Override
    public Object a() {
        return this.get();
    }
}
