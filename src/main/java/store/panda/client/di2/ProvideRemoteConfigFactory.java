package store.panda.client.di2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.a.c_2;
import dagger.a.g_2;

/**
 * Supplies the FirebaseRemoteConfig returned by RemoteConfigModule.provideFirebaseRemoteConfig.
 */
public final class ProvideRemoteConfigFactory implements c_2<FirebaseRemoteConfig> {
    private final RemoteConfigModule module;

    public ProvideRemoteConfigFactory(RemoteConfigModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FirebaseRemoteConfig a() {
        return provideRemoteConfig();
    }

    /**
     * Every call goes back to the module; this class keeps no instance.
     */
    public FirebaseRemoteConfig provideRemoteConfig() {
        return g_2.a(module.provideFirebaseRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<FirebaseRemoteConfig> create(RemoteConfigModule module) {
        return new ProvideRemoteConfigFactory(module);
    }
}
