/*
 * Supplies the FirebaseRemoteConfig instance to Dagger straight from
 * RemoteConfigModule.provideRemoteConfig, with no other dependencies.
 */
package store.panda.client.injection.factory;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final RemoteConfigModule module;

  public RemoteConfigFactory(RemoteConfigModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideRemoteConfig();
  }

  public FirebaseRemoteConfig provideRemoteConfig() {
    // Each get asks the module again; a null result raises NullPointerException with the quoted
    // message.
    return Preconditions.checkNotNull(
        module.provideRemoteConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseRemoteConfig> create(RemoteConfigModule module) {
    return new RemoteConfigFactory(module);
  }
}
