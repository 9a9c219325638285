/*
 * Dagger factory that builds a new SocialAuthManager on each get() call from the current
 * ResourceManager and Context providers; create() is the static way to wrap the two providers.
 */
package store.panda.client.presentation.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.resources.ResourceManager;

public final class ContextCacheHelperFactory implements Factory<SocialAuthManager> {
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<Context> contextProvider;

  public ContextCacheHelperFactory(Provider<ResourceManager> resourceManagerProvider, Provider<Context> contextProvider) {
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SocialAuthManager get() {
    // Both providers are queried on every call, and the argument order must match the
    // SocialAuthManager constructor: resource manager first, then context.
    return new SocialAuthManager(resourceManagerProvider.get(), contextProvider.get());
  }

  public static Factory<SocialAuthManager> create(Provider<ResourceManager> resourceManagerProvider, Provider<Context> contextProvider) {
    return new ContextCacheHelperFactory(resourceManagerProvider, contextProvider);
  }
}
