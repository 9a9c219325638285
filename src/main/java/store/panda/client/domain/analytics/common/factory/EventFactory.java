package store.panda.client.domain.analytics.common.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.domain.usecase.AnalyticsEventStore;

/**
 * Builds a new SyncPolicy per get() from the event store and the job scheduler.
 */
public final class EventFactory implements Factory<SyncPolicy> {
  private final Provider<AnalyticsEventStore> eventsProvider;
  private final Provider<AnalyticsJobScheduler> trackProvider;

  public EventFactory(Provider<AnalyticsEventStore> eventsProvider,
    Provider<AnalyticsJobScheduler> trackProvider) {
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert trackProvider != null;
    this.trackProvider = trackProvider;
  }

  @Override
  public SyncPolicy get() {
    // Both providers are queried on every call, so no SyncPolicy is cached here.
    return new SyncPolicy(eventsProvider.get(), trackProvider.get());
  }

  public static Factory<SyncPolicy> create(Provider<AnalyticsEventStore> eventsProvider,
    Provider<AnalyticsJobScheduler> trackProvider) {
    return new EventFactory(eventsProvider, trackProvider);
  }
}
