/*
 * Builds a CartAdapter for Dagger. Each get() constructs a new adapter around the tracker taken
 * from the provider, then runs the members injector over it, so field injection happens after
 * construction. Callers obtain the factory through the static create method.
 */
package store.panda.client.presentation.screens.cartandordering;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import store.panda.client.domain.analytics.events.AnalyticsTracker;

public final class CartAnalyticsFactory implements Factory<CartAdapter> {
  private final MembersInjector<CartAdapter> cartInjector;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public CartAnalyticsFactory(MembersInjector<CartAdapter> cartInjector, Provider<AnalyticsTracker> analyticsProvider) {
    assert cartInjector != null;
    this.cartInjector = cartInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CartAdapter get() {
    return provideCart();
  }

  public CartAdapter provideCart() {
    // Construction comes first and injection second, so injected fields are set only after the
    // constructor has run. MembersInjectors.injectMembers returns the same adapter it was given.
    return MembersInjectors.injectMembers(cartInjector, new CartAdapter(analyticsProvider.get()));
  }

  public static Factory<CartAdapter> create(MembersInjector<CartAdapter> cartInjector, Provider<AnalyticsTracker> analyticsProvider) {
    return new CartAnalyticsFactory(cartInjector, analyticsProvider);
  }
}
