/*
 * Supplies AnalyticsEventStore to Dagger by pairing an AnalyticsEventMapper provider with an
 * EventRepository provider. The constructor asserts both are non-null before storing them, and
 * create() forwards to it.
 */
package store.panda.client.domain.interactor;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.analytics.storage.EventRepository;
import store.panda.client.domain.mapper.AnalyticsEventMapper;

/**
 * Produces AnalyticsEventStore. The mapper and DAO are fetched from their providers on every
 * get(), and each call creates a new store.
 */
public final class SessionManagerFactory implements Factory<AnalyticsEventStore> {
  private final Provider<AnalyticsEventMapper> mapperProvider;
  private final Provider<EventRepository> eventRepositoryProvider;

  public SessionManagerFactory(Provider<AnalyticsEventMapper> mapperProvider, Provider<EventRepository> eventRepositoryProvider) {  
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert eventRepositoryProvider != null;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public AnalyticsEventStore get() {  
    // The arguments follow the AnalyticsEventStore constructor: the mapper first, then the event
    // repository.
    return new AnalyticsEventStore(mapperProvider.get(), eventRepositoryProvider.get());  
  }

  public static Factory<AnalyticsEventStore> create(Provider<AnalyticsEventMapper> mapperProvider, Provider<EventRepository> eventRepositoryProvider) {  
    return new SessionManagerFactory(mapperProvider, eventRepositoryProvider);
  }
}
