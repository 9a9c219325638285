/*
 * Dagger factory that builds a new UserNameFormatter from whatever ResourceManager the provider
 * returns, once per get() call; the static create() wraps a provider in a new factory.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.resources.ResourceManager;

public final class CacheBackedHelperFactory implements Factory<UserNameFormatter> {
  private final Provider<ResourceManager> resourceManagerProvider;

  public CacheBackedHelperFactory(Provider<ResourceManager> resourceManagerProvider) {
    // The assert only runs with assertions enabled, so a null provider otherwise fails later, at
    // get().
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public UserNameFormatter get() {
    return new UserNameFormatter(resourceManagerProvider.get());
  }

  public static Factory<UserNameFormatter> create(Provider<ResourceManager> resourceManagerProvider) {
    return new CacheBackedHelperFactory(resourceManagerProvider);
  }
}
