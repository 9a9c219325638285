/*
 * Exposes RemoteConfigModule.provideFirebaseRemoteConfig, which takes no arguments, as a
 * Factory<FirebaseRemoteConfig>; every get() calls the module method again.
 */
package store.panda.client.di2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
    private final RemoteConfigModule module;

    public ProvideRemoteConfigFactory(RemoteConfigModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FirebaseRemoteConfig get() {
        return provideRemoteConfig();
    }

    public FirebaseRemoteConfig provideRemoteConfig() {
        // checkNotNull either returns the module's value unchanged or throws a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideFirebaseRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FirebaseRemoteConfig> create(RemoteConfigModule module) {
        return new ProvideRemoteConfigFactory(module);
    }
}
