/*
 * Supplies the RemoteConfigDelegate to Dagger by resolving a FirebaseRemoteConfig from its
 * provider and passing it to RemoteConfigModule.provideRemoteConfigDelegate on every get.
 */
package store.panda.client.injection.factory;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.presentation.delegates.remoteconfig.RemoteConfigDelegate;

public final class RemoteConfigDelegateFactory implements Factory<RemoteConfigDelegate> {
  private final RemoteConfigModule module;

  /**
   * Resolved only inside provideRemoteConfigDelegate, so the remote config instance is obtained
   * only when a delegate is requested.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfigDelegateFactory(
      RemoteConfigModule module, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    assert module != null;
    this.module = module;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigDelegate get() {
    return provideRemoteConfigDelegate();
  }

  public RemoteConfigDelegate provideRemoteConfigDelegate() {
    // A null delegate from the module raises NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideRemoteConfigDelegate(remoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfigDelegate> create(
      RemoteConfigModule module, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigDelegateFactory(module, remoteConfigProvider);
  }
}
