package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;

/**
 * Dagger factory. Both providers are queried on every create(), so each NewClientTracker gets
 * whatever instances they hand out at that moment.
 */
public final class NewClientTrackerFactory implements Factory<NewClientTracker> {
  private final Provider<PreferencesHelper> dataProvider;

  private final Provider<AnalyticsEventTracker> trackerProvider;

  public NewClientTrackerFactory(
      Provider<PreferencesHelper> dataProvider, Provider<AnalyticsEventTracker> trackerProvider
  ) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at
    // create().
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public NewClientTracker get() {
    return create();
  }

  public NewClientTracker create() {
    return new NewClientTracker(dataProvider.get(), trackerProvider.get());
  }

  public static Factory<NewClientTracker> newInstance(
      Provider<PreferencesHelper> dataProvider, Provider<AnalyticsEventTracker> trackerProvider
  ) {
    return new NewClientTrackerFactory(dataProvider, trackerProvider);
  }
}
