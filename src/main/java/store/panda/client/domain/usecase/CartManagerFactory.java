package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.analytics.storage.EventRepository;
import store.panda.client.domain.mapping.AnalyticsEventMapper;

/**
 * Builds a new AnalyticsEventStore on every get(), taking the event mapper first and the event
 * repository second.
 */
public final class CartManagerFactory implements Factory<AnalyticsEventStore> {
    private final Provider<AnalyticsEventMapper> requestManagerProvider;
    private final Provider<EventRepository> responseCacheProvider;

    public CartManagerFactory(
            Provider<AnalyticsEventMapper> requestManagerProvider,
            Provider<EventRepository> responseCacheProvider) {
        // The null checks run only when assertions are enabled.
        assert requestManagerProvider != null;
        this.requestManagerProvider = requestManagerProvider;
        assert responseCacheProvider != null;
        this.responseCacheProvider = responseCacheProvider;
    }

    @Override
    public AnalyticsEventStore get() {
        return new AnalyticsEventStore(requestManagerProvider.get(), responseCacheProvider.get());
    }

    public static Factory<AnalyticsEventStore> create(
            Provider<AnalyticsEventMapper> requestManagerProvider,
            Provider<EventRepository> responseCacheProvider) {
        return new CartManagerFactory(requestManagerProvider, responseCacheProvider);
    }
}
