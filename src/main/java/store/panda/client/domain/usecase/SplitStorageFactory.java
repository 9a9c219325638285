package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.database.dao.PromoBannerDao;

/**
 * Builds a new PromoBannerRepository on every get(), backed by the PromoBannerDao from the
 * provider.
 */
public final class SplitStorageFactory implements Factory<PromoBannerRepository> {
    private final Provider<PromoBannerDao> storage;

    public SplitStorageFactory(Provider<PromoBannerDao> storageProvider) {
        // This check runs only when assertions are enabled.
        assert storageProvider != null;
        this.storage = storageProvider;
    }

    @Override
    public PromoBannerRepository get() {
        return new PromoBannerRepository(this.storage.get());
    }

    public static Factory<PromoBannerRepository> create(Provider<PromoBannerDao> storageProvider) {
        return new SplitStorageFactory(storageProvider);
    }
}
