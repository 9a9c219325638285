/*
 * A Dagger Factory that creates a new ProductBannerInteractor from the PandaApi provider on every
 * get(). The provider is asserted non-null only when assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.remote.PandaApi;

public final class ServiceClientFactory implements Factory<ProductBannerInteractor> {
    private final Provider<PandaApi> remoteProvider;

    public ServiceClientFactory(Provider<PandaApi> remoteProvider) {
        assert remoteProvider != null;
        this.remoteProvider = remoteProvider;
    }

    @Override
    public ProductBannerInteractor get() {
        return new ProductBannerInteractor(remoteProvider.get());
    }

    public static Factory<ProductBannerInteractor> create(Provider<PandaApi> remoteProvider) {
        return new ServiceClientFactory(remoteProvider);
    }
}
