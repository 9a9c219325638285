/*
 * Supplies a SyncPolicy built from an AnalyticsEventStore and an AnalyticsJobScheduler taken from
 * their providers. Nothing is cached, so each get asks both providers again and returns a new
 * policy.
 */
package store.panda.client.domain.analytics.common.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.domain.usecase.AnalyticsEventStore;

public final class EventFactory implements Factory<SyncPolicy> {
  private final Provider<AnalyticsEventStore> analyticsEventStoreProvider;
  private final Provider<AnalyticsJobScheduler> analyticsJobSchedulerProvider;

  public EventFactory(Provider<AnalyticsEventStore> analyticsEventStoreProvider,
    Provider<AnalyticsJobScheduler> analyticsJobSchedulerProvider) {
    assert analyticsEventStoreProvider != null;
    this.analyticsEventStoreProvider = analyticsEventStoreProvider;
    assert analyticsJobSchedulerProvider != null;
    this.analyticsJobSchedulerProvider = analyticsJobSchedulerProvider;
  }

  @Override
  public SyncPolicy get() {
    // The store is fetched before the scheduler, matching the SyncPolicy constructor's argument
    // order. Whether the two are shared instances depends on how their providers are scoped.
    return new SyncPolicy(analyticsEventStoreProvider.get(), analyticsJobSchedulerProvider.get());
  }

  public static Factory<SyncPolicy> create(Provider<AnalyticsEventStore> analyticsEventStoreProvider,
    Provider<AnalyticsJobScheduler> analyticsJobSchedulerProvider) {
    return new EventFactory(analyticsEventStoreProvider, analyticsJobSchedulerProvider);
  }
}
