/*
 * A Dagger Factory whose product is AnalyticsEventStore. It builds the store from an
 * AnalyticsEventMapper provider and an EventRepository provider, creating a new instance on each
 * get(). Both providers are asserted non-null only when assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.analytics.storage.EventRepository;
import store.panda.client.domain.mapping.AnalyticsEventMapper;

public final class CartManagerFactory implements Factory<AnalyticsEventStore> {
    private final Provider<AnalyticsEventMapper> analyticsEventMapperProvider;
    private final Provider<EventRepository> eventRepositoryProvider;

    public CartManagerFactory(
            Provider<AnalyticsEventMapper> analyticsEventMapperProvider,
            Provider<EventRepository> eventRepositoryProvider) {
        assert analyticsEventMapperProvider != null;
        this.analyticsEventMapperProvider = analyticsEventMapperProvider;
        assert eventRepositoryProvider != null;
        this.eventRepositoryProvider = eventRepositoryProvider;
    }

    @Override
    public AnalyticsEventStore get() {
        // The mapper is passed first and the repository second, matching AnalyticsEventStore's
        // constructor.
        return new AnalyticsEventStore(analyticsEventMapperProvider.get(), eventRepositoryProvider.get());
    }

    public static Factory<AnalyticsEventStore> create(
            Provider<AnalyticsEventMapper> analyticsEventMapperProvider,
            Provider<EventRepository> eventRepositoryProvider) {
        return new CartManagerFactory(analyticsEventMapperProvider, eventRepositoryProvider);
    }
}
