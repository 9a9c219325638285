package store.panda.client.domain.analytics.common.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.domain.mapping.AnalyticsEventMapper;
import store.panda.client.domain.usecase.AnalyticsEventStore;
import store.panda.client.domain.usecase.SendEventsInteractor;

/**
 * Each get() builds a new AnalyticsUploader. Whether its four dependencies are shared depends on
 * the providers, not on this factory.
 */
public final class TrackerFactory implements Factory<AnalyticsUploader> {
  private final Provider<AnalyticsEventStore> eventsProvider;
  private final Provider<SendEventsInteractor> settingsProvider;
  private final Provider<AnalyticsJobScheduler> trackProvider;
  private final Provider<AnalyticsEventMapper> userProvider;

  public TrackerFactory(Provider<AnalyticsEventStore> eventsProvider,
    Provider<SendEventsInteractor> settingsProvider,
    Provider<AnalyticsJobScheduler> trackProvider,
    Provider<AnalyticsEventMapper> userProvider) {
    // These asserts run only with assertions enabled. Without them, a null provider surfaces as a
    // NullPointerException in get().
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert trackProvider != null;
    this.trackProvider = trackProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public AnalyticsUploader get() {
    // Arguments must stay in constructor order: store, interactor, scheduler, mapper.
    return new AnalyticsUploader(eventsProvider.get(), settingsProvider.get(), trackProvider.get(), userProvider.get());
  }

  public static Factory<AnalyticsUploader> create(
    Provider<AnalyticsEventStore> eventsProvider,
    Provider<SendEventsInteractor> settingsProvider,
    Provider<AnalyticsJobScheduler> trackProvider,
    Provider<AnalyticsEventMapper> userProvider) {
    return new TrackerFactory(eventsProvider, settingsProvider, trackProvider, userProvider);
  }
}
