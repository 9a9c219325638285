package store.panda.client.data.analytics.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new EventRepository over the AnalyticsDbHelper that the provider supplies.
 */
public final class ServiceFactory implements Factory {

  private final Provider<AnalyticsDbHelper> providerProvider;

  public ServiceFactory(Provider<AnalyticsDbHelper> providerProvider) {
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public Object get() {
    return newService();
  }

  public EventRepository newService() {
    return new EventRepository(providerProvider.get());
  }

  public static Factory<EventRepository> create(Provider<AnalyticsDbHelper> providerProvider) {
    return new ServiceFactory(providerProvider);
  }
}
