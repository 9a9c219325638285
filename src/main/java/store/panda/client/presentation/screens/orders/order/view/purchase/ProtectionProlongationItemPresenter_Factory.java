/*
 * Builds a PurchaseAdapter for injection. get() delegates to createInstance(), which takes one
 * AnalyticsTracker and one DurationFormatter from their providers and passes them to the adapter's
 * constructor. It then hands the new object to the members injector, so injected fields are filled
 * after construction. Wiring code obtains the factory through the static create().
 */
package store.panda.client.presentation.screens.orders.order.view.purchase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.presentation.util.DurationFormatter;

public final class ProtectionProlongationItemPresenter_Factory implements Factory<PurchaseAdapter> {
    private final MembersInjector<PurchaseAdapter> membersInjector;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<DurationFormatter> durationFormatterProvider;

    @Override
    public PurchaseAdapter get() {
        return createInstance();
    }

    public ProtectionProlongationItemPresenter_Factory(MembersInjector<PurchaseAdapter> membersInjector,
                                                       Provider<AnalyticsTracker> analyticsProvider,
                                                       Provider<DurationFormatter> durationFormatterProvider) {
        // These asserts reject null providers only when the JVM runs with assertions enabled.
        // Otherwise a null shows up later, as a NullPointerException inside createInstance().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert durationFormatterProvider != null;
        this.durationFormatterProvider = durationFormatterProvider;
    }

    public PurchaseAdapter createInstance() {
        // Each call builds a new adapter, so no adapter is shared between get() calls.
        return MembersInjectors.injectMembers(
                membersInjector, new PurchaseAdapter(analyticsProvider.get(), durationFormatterProvider.get()));
    }

    public static Factory<PurchaseAdapter> create(
            MembersInjector<PurchaseAdapter> membersInjector,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<DurationFormatter> durationFormatterProvider) {
        return new ProtectionProlongationItemPresenter_Factory(membersInjector, analyticsProvider, durationFormatterProvider);
    }
}
