/*
 * Builds a new ReviewUseCase on each get() around the PandaApi its provider returns at call time;
 * create() is a static shortcut to the constructor.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.remote.PandaApi;

public final class SplitFactory implements Factory<ReviewUseCase> {
    private final Provider<PandaApi> api;

    public SplitFactory(Provider<PandaApi> apiProvider) {
        // Checked only when Java assertions are enabled.
        assert apiProvider != null;
        this.api = apiProvider;
    }

    @Override
    public ReviewUseCase get() {
        return new ReviewUseCase(this.api.get());
    }

    public static Factory<ReviewUseCase> create(Provider<PandaApi> apiProvider) {
        return new SplitFactory(apiProvider);
    }
}
