/*
 * Supplies InAppUpdateHelper instances for injection. Each get call builds a new helper from the
 * current context and preference storage values returned by the two providers.
 */
package store.panda.client.presentation.screens.main;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferenceStorage;

public final class MainScreenFactory implements Factory<InAppUpdateHelper> {

    private final Provider<Context> contextProvider;

    private final Provider<PreferenceStorage> preferenceStorageProvider;

    public MainScreenFactory(Provider<Context> contextProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
        // The asserts run only with assertions enabled; otherwise a null provider fails on get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferenceStorageProvider != null;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    @Override
    public InAppUpdateHelper get() {
        return new InAppUpdateHelper(contextProvider.get(), preferenceStorageProvider.get());
    }

    public static Factory<InAppUpdateHelper> create(Provider<Context> contextProvider,
            Provider<PreferenceStorage> preferenceStorageProvider) {
        return new MainScreenFactory(contextProvider, preferenceStorageProvider);
    }

}
