/*
 * Wraps a FirebaseRemoteConfig into a RemoteConfigSource via
 * RemoteConfigModule.provideRemoteConfigDelegate. The constructor stores the module and the
 * provider. Each get() obtains the remote config from the provider, passes it to the module and
 * returns the non-null result.
 */
package store.panda.client.di2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.presentation.delegates.features.RemoteConfigSource;

public final class ProvideRemoteConfigDelegateFactory implements Factory<RemoteConfigSource> {
    private final RemoteConfigModule module;

    /**
     * Queried once per get(); this class keeps no reference to the instance it receives.
     */
    private final Provider<FirebaseRemoteConfig> remoteConfig;

    public ProvideRemoteConfigDelegateFactory(RemoteConfigModule module, Provider<FirebaseRemoteConfig> remoteConfig) {
        assert module != null;
        this.module = module;
        assert remoteConfig != null;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public RemoteConfigSource get() {
        return provideRemoteConfigDelegate();
    }

    public RemoteConfigSource provideRemoteConfigDelegate() {
        // Throws a NullPointerException with the message below if the module yields null.
        return Preconditions.checkNotNull(module.provideRemoteConfigDelegate(remoteConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RemoteConfigSource> create(RemoteConfigModule module, Provider<FirebaseRemoteConfig> remoteConfig) {
        return new ProvideRemoteConfigDelegateFactory(module, remoteConfig);
    }
}
