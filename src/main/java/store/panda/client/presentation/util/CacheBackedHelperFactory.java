package store.panda.client.presentation.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.resources.ResourceManager;

/**
 * Builds a new UserNameFormatter from the provided ResourceManager on every get(); nothing is
 * cached.
 */
public final class CacheBackedHelperFactory implements Factory<UserNameFormatter> {
  private final Provider<ResourceManager> storeProvider;

  public CacheBackedHelperFactory(Provider<ResourceManager> storeProvider) {
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserNameFormatter get() {
    return new UserNameFormatter(storeProvider.get());
  }

  public static Factory<UserNameFormatter> create(Provider<ResourceManager> storeProvider) {
    return new CacheBackedHelperFactory(storeProvider);
  }
}
