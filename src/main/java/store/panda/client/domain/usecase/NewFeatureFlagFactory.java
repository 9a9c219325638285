/*
 * Hands dependency injection a new NewFeatureFlag on each get(), wired to the PreferenceStorage
 * the provider returns at that moment. The flag's state lives in preferences, so separate
 * instances that share a storage see the same value.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferenceStorage;

public final class NewFeatureFlagFactory implements Factory<NewFeatureFlag> {
    private final Provider<PreferenceStorage> preferences;

    public NewFeatureFlagFactory(Provider<PreferenceStorage> preferencesProvider) {
        assert preferencesProvider != null;
        this.preferences = preferencesProvider;
    }

    @Override
    public NewFeatureFlag get() {
        return new NewFeatureFlag(this.preferences.get());
    }

    public static Factory<NewFeatureFlag> create(Provider<PreferenceStorage> preferencesProvider) {
        return new NewFeatureFlagFactory(preferencesProvider);
    }
}
