/*
 * Dagger factory that builds a new ImageRequester from the provided Context on each get() call;
 * create() wraps the provider.
 */
package store.panda.client.presentation.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<ImageRequester> {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageRequester get() {
    // The Context is fetched anew for every instance rather than captured once.
    return new ImageRequester(contextProvider.get());
  }

  public static Factory<ImageRequester> create(Provider<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }
}
