/*
 * Dagger factory that builds a new RadioButtonFactory from the provided Context on each get()
 * call; create() wraps the provider.
 */
package store.panda.client.presentation.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextNotifierFactory implements Factory<RadioButtonFactory> {
  private final Provider<Context> contextProvider;

  public ContextNotifierFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RadioButtonFactory get() {
    // The Context is fetched anew for every instance rather than captured once.
    return new RadioButtonFactory(contextProvider.get());
  }

  public static Factory<RadioButtonFactory> create(Provider<Context> contextProvider) {
    return new ContextNotifierFactory(contextProvider);
  }
}
