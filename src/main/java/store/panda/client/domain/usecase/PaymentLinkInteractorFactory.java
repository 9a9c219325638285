/*
 * Builds a new PaymentLinkInteractor on each get() from the PandaApi and the PreferenceStorage
 * that its two providers return at that time. The factory keeps only the providers, never the
 * objects it builds.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

public final class PaymentLinkInteractorFactory implements Factory<PaymentLinkInteractor> {
    private final Provider<PandaApi> api;
    private final Provider<PreferenceStorage> preferences;

    public PaymentLinkInteractorFactory(Provider<PandaApi> apiProvider, Provider<PreferenceStorage> preferencesProvider) {
        // Both null checks apply only when Java assertions are enabled.
        assert apiProvider != null;
        this.api = apiProvider;
        assert preferencesProvider != null;
        this.preferences = preferencesProvider;
    }

    @Override
    public PaymentLinkInteractor get() {
        return new PaymentLinkInteractor(this.api.get(), this.preferences.get());
    }

    /**
     * Static shortcut to the constructor with the same arguments.
     */
    public static Factory<PaymentLinkInteractor> create(Provider<PandaApi> apiProvider, Provider<PreferenceStorage> preferencesProvider) {
        return new PaymentLinkInteractorFactory(apiProvider, preferencesProvider);
    }
}
