/*
 * Supplies CartPresenter instances for dependency injection. Either the constructor or create
 * stores one provider per presenter constructor argument, plus a members injector. get() then
 * resolves the providers and finishes the object. The only state is the final fields set at
 * construction, so one factory can serve any number of get() calls. How long a presenter lives
 * depends on how callers keep the result.
 */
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

    /**
     * Receives each built presenter. Unlike the providers below, it is not asked for a value but
     * is handed one.
     */
    private final dagger.MembersInjector<CartPresenter> membersInjector;
    /**
     * Declared in CartPresenter's parameter order. Whether two presenters share a dependency
     * object is decided by each provider, not here.
     */
    private final javax.inject.Provider<GooglePayDelegate> googlePayDelegate;
    private final javax.inject.Provider<SamsungPayDelegate> samsungPayDelegate;
    private final javax.inject.Provider<PaymentFeatures> paymentFeatures;
    private final javax.inject.Provider<SplitInteractor> splitInteractor;
    private final javax.inject.Provider<CartLoader> cartLoader;
    private final javax.inject.Provider<PaymentLinkInteractor> paymentLinkInteractor;
    private final javax.inject.Provider<AppInfo> appInfo;
    private final javax.inject.Provider<CartTracker> cartTracker;
    private final javax.inject.Provider<AdditionalDiscountVisibility> additionalDiscountVisibility;

    /**
     * If any provider throws, the exception leaves get() before a presenter exists, because every
     * argument is evaluated before the constructor runs.
     */
    public CartPresenter get() {
        // Arguments are passed by position and must follow CartPresenter's constructor order. The
        // new presenter then goes to MembersInjectors.injectMembers together with membersInjector.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new CartPresenter(googlePayDelegate.get(), samsungPayDelegate.get(), paymentFeatures.get(), splitInteractor.get(), cartLoader.get(), paymentLinkInteractor.get(), appInfo.get(), cartTracker.get(), additionalDiscountVisibility.get()));
    }

    /**
     * Only stores the providers; no dependency is resolved until get().
     */
    public CartPresenterFactory(dagger.MembersInjector<CartPresenter> membersInjector, javax.inject.Provider<GooglePayDelegate> googlePayDelegate, javax.inject.Provider<SamsungPayDelegate> samsungPayDelegate, javax.inject.Provider<PaymentFeatures> paymentFeatures, javax.inject.Provider<SplitInteractor> splitInteractor, javax.inject.Provider<CartLoader> cartLoader, javax.inject.Provider<PaymentLinkInteractor> paymentLinkInteractor, javax.inject.Provider<AppInfo> appInfo, javax.inject.Provider<CartTracker> cartTracker, javax.inject.Provider<AdditionalDiscountVisibility> additionalDiscountVisibility) {
        // These asserts run only when the JVM enables assertions. Otherwise a null provider is
        // accepted here and fails with a NullPointerException when get() first calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert googlePayDelegate != null;
        this.googlePayDelegate = googlePayDelegate;
        assert samsungPayDelegate != null;
        this.samsungPayDelegate = samsungPayDelegate;
        assert paymentFeatures != null;
        this.paymentFeatures = paymentFeatures;
        assert splitInteractor != null;
        this.splitInteractor = splitInteractor;
        assert cartLoader != null;
        this.cartLoader = cartLoader;
        assert paymentLinkInteractor != null;
        this.paymentLinkInteractor = paymentLinkInteractor;
        assert appInfo != null;
        this.appInfo = appInfo;
        assert cartTracker != null;
        this.cartTracker = cartTracker;
        assert additionalDiscountVisibility != null;
        this.additionalDiscountVisibility = additionalDiscountVisibility;
    }

    /**
     * Works like the constructor but returns the Factory interface, so callers depend only on
     * get().
     */
    public static dagger.internal.Factory<CartPresenter> create(dagger.MembersInjector<CartPresenter> membersInjector, javax.inject.Provider<GooglePayDelegate> googlePayDelegate, javax.inject.Provider<SamsungPayDelegate> samsungPayDelegate, javax.inject.Provider<PaymentFeatures> paymentFeatures, javax.inject.Provider<SplitInteractor> splitInteractor, javax.inject.Provider<CartLoader> cartLoader, javax.inject.Provider<PaymentLinkInteractor> paymentLinkInteractor, javax.inject.Provider<AppInfo> appInfo, javax.inject.Provider<CartTracker> cartTracker, javax.inject.Provider<AdditionalDiscountVisibility> additionalDiscountVisibility) {
        return new CartPresenterFactory(membersInjector, googlePayDelegate, samsungPayDelegate, paymentFeatures, splitInteractor, cartLoader, paymentLinkInteractor, appInfo, cartTracker, additionalDiscountVisibility);
    }
}
