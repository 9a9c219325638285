package store.panda.client.domain.mapping;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferenceStorage;

/**
 * Each get() gives a new ReviewsManager, so stored reviews are not shared between instances; the
 * session comes from the provider per call.
 */
public final class ReviewsManagerFactory implements Factory<ReviewsManager> {
    private final Provider<PreferenceStorage> sessionProvider;

    public ReviewsManagerFactory(Provider<PreferenceStorage> sessionProvider) {
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public ReviewsManager get() {
        return new ReviewsManager(sessionProvider.get());
    }

    public static Factory<ReviewsManager> create(Provider<PreferenceStorage> sessionProvider) {
        return new ReviewsManagerFactory(sessionProvider);
    }
}
