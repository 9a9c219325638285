/*
 * Builds a new ReviewsManager around a PreferenceStorage taken from the provider on every get().
 * No member injection is run, so each instance starts with an empty review list.
 */
package store.panda.client.domain.mapping;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferenceStorage;

public final class ReviewsManagerFactory implements Factory<ReviewsManager> {
    private final Provider<PreferenceStorage> preferenceStorageProvider;

    public ReviewsManagerFactory(Provider<PreferenceStorage> preferenceStorageProvider) {
        // Checked only with JVM assertions enabled; otherwise a null provider is stored unchecked.
        assert preferenceStorageProvider != null;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    @Override
    public ReviewsManager get() {
        return new ReviewsManager(preferenceStorageProvider.get());
    }

    public static Factory<ReviewsManager> create(Provider<PreferenceStorage> preferenceStorageProvider) {
        return new ReviewsManagerFactory(preferenceStorageProvider);
    }
}
