/*
 * A Dagger Factory that makes a new SendEventsInteractor from the PandaApi provider on every
 * get(). The provider is asserted non-null only when assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.remote.PandaApi;

public final class ConfigManagerFactory implements Factory<SendEventsInteractor> {
    private final Provider<PandaApi> remoteProvider;

    public ConfigManagerFactory(Provider<PandaApi> remoteProvider) {
        assert remoteProvider != null;
        this.remoteProvider = remoteProvider;
    }

    @Override
    public SendEventsInteractor get() {
        return new SendEventsInteractor(remoteProvider.get());
    }

    public static Factory<SendEventsInteractor> create(Provider<PandaApi> remoteProvider) {
        return new ConfigManagerFactory(remoteProvider);
    }
}
