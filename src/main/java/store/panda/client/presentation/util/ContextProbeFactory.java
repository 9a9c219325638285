/*
 * Dagger factory that builds a new PromoBannerLoader from the provided Context on each get() call;
 * create() wraps the provider.
 */
package store.panda.client.presentation.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextProbeFactory implements Factory<PromoBannerLoader> {
  private final Provider<Context> contextProvider;

  public ContextProbeFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PromoBannerLoader get() {
    // The Context is fetched anew for every instance rather than captured once.
    return new PromoBannerLoader(contextProvider.get());
  }

  public static Factory<PromoBannerLoader> create(Provider<Context> contextProvider) {
    return new ContextProbeFactory(contextProvider);
  }
}
