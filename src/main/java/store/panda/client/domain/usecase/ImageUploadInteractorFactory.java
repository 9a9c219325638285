/*
 * Creates a new ImageUploadInteractor on each get(), reading the PandaApi from its provider at
 * that time, so the factory itself holds no API instance.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.remote.PandaApi;

public final class ImageUploadInteractorFactory implements Factory<ImageUploadInteractor> {
    private final Provider<PandaApi> api;

    public ImageUploadInteractorFactory(Provider<PandaApi> apiProvider) {
        // Enforced only when Java assertions are enabled.
        assert apiProvider != null;
        this.api = apiProvider;
    }

    @Override
    public ImageUploadInteractor get() {
        return new ImageUploadInteractor(this.api.get());
    }

    public static Factory<ImageUploadInteractor> create(Provider<PandaApi> apiProvider) {
        return new ImageUploadInteractorFactory(apiProvider);
    }
}
