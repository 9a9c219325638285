package store.panda.client.presentation.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.resources.ResourceManager;

/**
 * Builds a new SocialAuthManager on every get() from the current ResourceManager and Context;
 * nothing is cached.
 */
public final class ContextCacheHelperFactory implements Factory<SocialAuthManager> {
  private final Provider<ResourceManager> storeProvider;
  private final Provider<Context> contextProvider;

  public ContextCacheHelperFactory(Provider<ResourceManager> storeProvider, Provider<Context> contextProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails at get().
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SocialAuthManager get() {
    return new SocialAuthManager(storeProvider.get(), contextProvider.get());
  }

  public static Factory<SocialAuthManager> create(Provider<ResourceManager> storeProvider, Provider<Context> contextProvider) {
    return new ContextCacheHelperFactory(storeProvider, contextProvider);
  }
}
