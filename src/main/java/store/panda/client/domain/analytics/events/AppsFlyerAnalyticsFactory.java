package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.domain.interactor.CountersRepository;

/**
 * Dagger factory. Providers are queried on every create(), so every AppsFlyerAnalytics gets
 * whatever instances they hand out at that moment.
 */
public final class AppsFlyerAnalyticsFactory implements Factory<AppsFlyerAnalytics> {
  private final Provider<PriceAnalytics> trackerProvider;

  private final Provider<CountersRepository> settingsProvider;

  public AppsFlyerAnalyticsFactory(
      Provider<PriceAnalytics> trackerProvider, Provider<CountersRepository> settingsProvider
  ) {
    // These checks run only when assertions are enabled. Otherwise a null provider first fails
    // inside create().
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppsFlyerAnalytics get() {
    return create();
  }

  public AppsFlyerAnalytics create() {
    return new AppsFlyerAnalytics(trackerProvider.get(), settingsProvider.get());
  }

  public static Factory<AppsFlyerAnalytics> newInstance(
      Provider<PriceAnalytics> trackerProvider, Provider<CountersRepository> settingsProvider
  ) {
    return new AppsFlyerAnalyticsFactory(trackerProvider, settingsProvider);
  }
}
