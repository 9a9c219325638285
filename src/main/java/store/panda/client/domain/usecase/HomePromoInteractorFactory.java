/*
 * Builds a new HomePromoInteractor on each get(), pulling the api and the repository from their
 * providers at that moment. Whatever scoping those providers apply decides whether the built
 * objects are shared.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.remote.PandaApi;

public final class HomePromoInteractorFactory implements Factory<HomePromoInteractor> {
    private final Provider<PandaApi> api;
    private final Provider<PromoBannerRepository> repository;

    public HomePromoInteractorFactory(Provider<PandaApi> apiProvider, Provider<PromoBannerRepository> repositoryProvider) {
        // These checks take effect only when Java assertions are enabled, so callers must not pass
        // null providers.
        assert apiProvider != null;
        this.api = apiProvider;
        assert repositoryProvider != null;
        this.repository = repositoryProvider;
    }

    @Override
    public HomePromoInteractor get() {
        return new HomePromoInteractor(this.api.get(), this.repository.get());
    }

    public static Factory<HomePromoInteractor> create(Provider<PandaApi> apiProvider, Provider<PromoBannerRepository> repositoryProvider) {
        return new HomePromoInteractorFactory(apiProvider, repositoryProvider);
    }
}
