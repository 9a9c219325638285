/*
 * Builds CartActivityPresenter instances for dependency injection. get asks the analytics provider
 * for an AnalyticsTracker and passes it to the presenter's constructor. It then hands the new
 * presenter to the members injector, so field injection runs after construction and the injected
 * presenter is what callers receive.
 */
package store.panda.client.presentation.screens.cartandordering;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.analytics.events.AnalyticsTracker;

public final class CartActivityPresenter_Factory implements Factory<CartActivityPresenter> {
  private final MembersInjector<CartActivityPresenter> membersInjector;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public CartActivityPresenter_Factory(MembersInjector<CartActivityPresenter> membersInjector,
      Provider<AnalyticsTracker> analyticsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CartActivityPresenter get() {
    // Construction must come first so the injector works on a complete instance. Each get call
    // builds a new presenter and asks the provider for a tracker again.
    return MembersInjectors.injectMembers(
        membersInjector, new CartActivityPresenter(analyticsProvider.get()));
  }

  public static Factory<CartActivityPresenter> create(
      MembersInjector<CartActivityPresenter> membersInjector,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CartActivityPresenter_Factory(membersInjector, analyticsProvider);
  }
}
