/*
 * Dagger factory that keeps a Context provider and builds a new PromoBannerImageLoader from the
 * provided Context on each get() or createService call.
 */
package store.panda.client.presentation.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory
{

  private final Provider<Context> contextProvider;

  @Override
  public Object get()
  {
    return createService();
  }

  public ContextServiceFactory(Provider<Context> contextProvider)
  {
    // The check runs only with assertions enabled; otherwise a null provider fails inside
    // createService.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public PromoBannerImageLoader createService()
  {
    return new PromoBannerImageLoader(contextProvider.get());
  }

  public static Factory<PromoBannerImageLoader> create(Provider<Context> contextProvider)
  {
    return new ContextServiceFactory(contextProvider);
  }
}
