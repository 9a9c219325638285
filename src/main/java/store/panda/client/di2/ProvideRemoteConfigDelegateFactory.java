package store.panda.client.di2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

import store.panda.client.presentation.delegates.features.RemoteConfigSource;

/**
 * Supplies the RemoteConfigSource that RemoteConfigModule builds from a FirebaseRemoteConfig.
 */
public final class ProvideRemoteConfigDelegateFactory implements c_2<RemoteConfigSource> {
    private final RemoteConfigModule module;

    private final a_2<FirebaseRemoteConfig> remoteConfig;

    public ProvideRemoteConfigDelegateFactory(RemoteConfigModule module, a_2<FirebaseRemoteConfig> remoteConfig) {
        assert module != null;
        this.module = module;
        assert remoteConfig != null;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public RemoteConfigSource a() {
        return provideRemoteConfigDelegate();
    }

    /**
     * The FirebaseRemoteConfig is asked for on every call, so sharing one depends on how
     * remoteConfig is bound.
     */
    public RemoteConfigSource provideRemoteConfigDelegate() {
        return g_2.a(module.provideRemoteConfigDelegate(remoteConfig.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<RemoteConfigSource> create(RemoteConfigModule module, a_2<FirebaseRemoteConfig> remoteConfig) {
        return new ProvideRemoteConfigDelegateFactory(module, remoteConfig);
    }
}
