/*
 * Builds a new ProfileUseCase on each get() around the PandaApi its provider returns at call time;
 * create() is a static shortcut to the constructor.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.remote.PandaApi;

public final class RemoteFactory implements Factory<ProfileUseCase> {
    private final Provider<PandaApi> api;

    public RemoteFactory(Provider<PandaApi> apiProvider) {
        // Checked only when Java assertions are enabled.
        assert apiProvider != null;
        this.api = apiProvider;
    }

    @Override
    public ProfileUseCase get() {
        return new ProfileUseCase(this.api.get());
    }

    public static Factory<ProfileUseCase> create(Provider<PandaApi> apiProvider) {
        return new RemoteFactory(apiProvider);
    }
}
