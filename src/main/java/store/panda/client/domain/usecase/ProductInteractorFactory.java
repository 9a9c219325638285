/*
 * Returns a new ProductInteractor on each get(), built around the PandaApi its provider yields at
 * that moment.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.remote.PandaApi;

public final class ProductInteractorFactory implements Factory<ProductInteractor> {
    private final Provider<PandaApi> api;

    public ProductInteractorFactory(Provider<PandaApi> apiProvider) {
        // Checked only when Java assertions are enabled, so a null provider must not be passed.
        assert apiProvider != null;
        this.api = apiProvider;
    }

    @Override
    public ProductInteractor get() {
        return new ProductInteractor(this.api.get());
    }

    public static Factory<ProductInteractor> create(Provider<PandaApi> apiProvider) {
        return new ProductInteractorFactory(apiProvider);
    }
}
