/*
 * Dagger-style factory whose get() builds a new EventRepository on every call. The repository
 * wraps whatever AnalyticsDbHelper the supplied provider returns at that moment.
 */
package store.panda.client.data.analytics.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {

  private final Provider<AnalyticsDbHelper> analyticsDbHelperProvider;

  public ServiceFactory(Provider<AnalyticsDbHelper> analyticsDbHelperProvider) {
    // These null checks are assert statements, so they only run when assertions are enabled.
    assert analyticsDbHelperProvider != null;
    this.analyticsDbHelperProvider = analyticsDbHelperProvider;
  }

  @Override
  public Object get() {
    return newService();
  }

  public EventRepository newService() {
    return new EventRepository(analyticsDbHelperProvider.get());
  }

  public static Factory<EventRepository> create(Provider<AnalyticsDbHelper> analyticsDbHelperProvider) {
    return new ServiceFactory(analyticsDbHelperProvider);
  }
}
