/*
 * Creates AnalyticsUploader instances from four collaborators: the event store, the send-events
 * interactor, the job scheduler and the event mapper. The constructor only records the providers
 * and resolves nothing. get pulls one value from each provider and passes them to the uploader in
 * that fixed order. Because no result is cached, any sharing is left to how the providers are
 * scoped.
 */
package store.panda.client.domain.analytics.common.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.domain.mapping.AnalyticsEventMapper;
import store.panda.client.domain.usecase.AnalyticsEventStore;
import store.panda.client.domain.usecase.SendEventsInteractor;

public final class TrackerFactory implements Factory<AnalyticsUploader> {
  private final Provider<AnalyticsEventStore> analyticsEventStoreProvider;
  private final Provider<SendEventsInteractor> sendEventsInteractorProvider;
  private final Provider<AnalyticsJobScheduler> analyticsJobSchedulerProvider;
  private final Provider<AnalyticsEventMapper> analyticsEventMapperProvider;

  public TrackerFactory(Provider<AnalyticsEventStore> analyticsEventStoreProvider,
    Provider<SendEventsInteractor> sendEventsInteractorProvider,
    Provider<AnalyticsJobScheduler> analyticsJobSchedulerProvider,
    Provider<AnalyticsEventMapper> analyticsEventMapperProvider) {
    // Each assertion guards a provider only when the runtime enables assertions; with them off, a
    // null provider surfaces as a NullPointerException on the first get.
    assert analyticsEventStoreProvider != null;
    this.analyticsEventStoreProvider = analyticsEventStoreProvider;
    assert sendEventsInteractorProvider != null;
    this.sendEventsInteractorProvider = sendEventsInteractorProvider;
    assert analyticsJobSchedulerProvider != null;
    this.analyticsJobSchedulerProvider = analyticsJobSchedulerProvider;
    assert analyticsEventMapperProvider != null;
    this.analyticsEventMapperProvider = analyticsEventMapperProvider;
  }

  @Override
  public AnalyticsUploader get() {
    return new AnalyticsUploader(analyticsEventStoreProvider.get(), sendEventsInteractorProvider.get(), analyticsJobSchedulerProvider.get(), analyticsEventMapperProvider.get());
  }

  public static Factory<AnalyticsUploader> create(
    Provider<AnalyticsEventStore> analyticsEventStoreProvider,
    Provider<SendEventsInteractor> sendEventsInteractorProvider,
    Provider<AnalyticsJobScheduler> analyticsJobSchedulerProvider,
    Provider<AnalyticsEventMapper> analyticsEventMapperProvider) {
    // Static entry point, equivalent to calling the constructor directly.
    return new TrackerFactory(analyticsEventStoreProvider, sendEventsInteractorProvider, analyticsJobSchedulerProvider, analyticsEventMapperProvider);
  }
}
