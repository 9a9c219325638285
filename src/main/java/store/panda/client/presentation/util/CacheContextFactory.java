/*
 * Dagger factory that builds a new SocialAuthManager on each get() call. It passes in a DeviceInfo
 * and a Context taken from the two providers given at construction.
 */
package store.panda.client.presentation.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.DeviceInfo;

public final class CacheContextFactory implements Factory
{
  private final Provider<DeviceInfo> cacheStoreProvider;

  private final Provider<Context> contextProvider;

  @Override
  public Object get()
  {
    return createCache();
  }

  public CacheContextFactory(
      Provider<DeviceInfo> cacheStoreProvider,
      Provider<Context> contextProvider
  )
  {
    // These null checks run only when assertions are enabled; otherwise a null provider fails
    // later, when createCache calls get() on it.
    assert cacheStoreProvider != null;
    this.cacheStoreProvider = cacheStoreProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public SocialAuthManager createCache()
  {
    // Both providers are queried on every call, not once at construction.
    return new SocialAuthManager(cacheStoreProvider.get(), contextProvider.get());
  }

  public static Factory<SocialAuthManager> create(
      Provider<DeviceInfo> cacheStoreProvider,
      Provider<Context> contextProvider
  )
  {
    return new CacheContextFactory(cacheStoreProvider, contextProvider);
  }
}
