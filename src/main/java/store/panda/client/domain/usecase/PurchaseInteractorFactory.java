/*
 * Supplies a new PurchaseInteractor on each get(), using the PandaApi the provider returns at that
 * moment rather than one captured at construction.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.remote.PandaApi;

public final class PurchaseInteractorFactory implements Factory<PurchaseInteractor> {
    private final Provider<PandaApi> api;

    public PurchaseInteractorFactory(Provider<PandaApi> apiProvider) {
        // Enforced only when Java assertions are enabled.
        assert apiProvider != null;
        this.api = apiProvider;
    }

    @Override
    public PurchaseInteractor get() {
        return new PurchaseInteractor(this.api.get());
    }

    public static Factory<PurchaseInteractor> create(Provider<PandaApi> apiProvider) {
        return new PurchaseInteractorFactory(apiProvider);
    }
}
