package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;

/**
 * Builds NewClientTracker objects for Dagger from a PreferencesHelper provider and an
 * AnalyticsEventTracker provider. get() delegates to create(), which takes one instance from each
 * provider and constructs a new tracker on every call.
 */
public final class NewClientTrackerFactory implements Factory<NewClientTracker> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<AnalyticsEventTracker> trackerProvider;

  public NewClientTrackerFactory(
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AnalyticsEventTracker> trackerProvider
  ) {
    // The null checks run only when Java assertions are enabled.
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public NewClientTracker get() {
    return create();
  }

  public NewClientTracker create() {
    // Whether the tracker is shared depends on trackerProvider.
    return new NewClientTracker(preferencesHelperProvider.get(), trackerProvider.get());
  }

  public static Factory<NewClientTracker> newInstance(
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AnalyticsEventTracker> trackerProvider
  ) {
    return new NewClientTrackerFactory(preferencesHelperProvider, trackerProvider);
  }
}
