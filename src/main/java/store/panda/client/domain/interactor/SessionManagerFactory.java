package store.panda.client.domain.interactor;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.analytics.storage.EventRepository;
import store.panda.client.domain.mapper.AnalyticsEventMapper;

/**
 * Despite its name, this factory produces AnalyticsEventStore. The mapper and DAO are fetched from
 * their providers on every get(), and each call creates a new store.
 */
public final class SessionManagerFactory implements Factory<AnalyticsEventStore> {
  private final Provider<AnalyticsEventMapper> managerProvider;
  private final Provider<EventRepository> databaseProvider;

  public SessionManagerFactory(Provider<AnalyticsEventMapper> managerProvider, Provider<EventRepository> databaseProvider) {  
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AnalyticsEventStore get() {  
    return new AnalyticsEventStore(managerProvider.get(), databaseProvider.get());  
  }

  public static Factory<AnalyticsEventStore> create(Provider<AnalyticsEventMapper> managerProvider, Provider<EventRepository> databaseProvider) {  
    return new SessionManagerFactory(managerProvider, databaseProvider);
  }
}
