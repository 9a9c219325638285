/*
 * Supplies the domain-level PromoBannerRepository to dependency injection, building it on top of
 * the storage class of the same simple name. That storage class sits in the data package, and
 * because the two names clash it has to be written fully qualified.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;


/**
 * Builds a new PromoBannerRepository on every get(), backed by the storage PromoBannerRepository from the
 * provider.
 */
public final class SplitStorageFactory implements Factory<PromoBannerRepository> {
    private final Provider<store.panda.client.data.pandao.storage.PromoBannerRepository> storage;

    public SplitStorageFactory(Provider<store.panda.client.data.pandao.storage.PromoBannerRepository> storageProvider) {
        // Checked only when Java assertions are enabled.
        assert storageProvider != null;
        this.storage = storageProvider;
    }

    @Override
    public PromoBannerRepository get() {
        return new PromoBannerRepository(this.storage.get());
    }

    public static Factory<PromoBannerRepository> create(Provider<store.panda.client.data.pandao.storage.PromoBannerRepository> storageProvider) {
        return new SplitStorageFactory(storageProvider);
    }
}
