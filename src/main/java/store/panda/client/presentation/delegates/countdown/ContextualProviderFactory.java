package store.panda.client.presentation.delegates.countdown;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import store.panda.client.data.resources.ResourceManager;

/**
 * Builds a CountdownFormatter from a ResourceManager over the Context the provider returns.
 * provider.get() runs on every
 * newInstance().
 */
public final class ContextualProviderFactory implements Factory<CountdownFormatter> {
  private final Provider<Context> provider;

  @Override 
  public CountdownFormatter get() {
    return newInstance();
  }

  public ContextualProviderFactory(Provider<Context> provider) {
    // The assert only runs when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public CountdownFormatter newInstance() {
    return new CountdownFormatter(new ResourceManager(provider.get()));
  }

  public static Factory<CountdownFormatter> create(Provider<Context> provider) {
    return new ContextualProviderFactory(provider);
  }
}
