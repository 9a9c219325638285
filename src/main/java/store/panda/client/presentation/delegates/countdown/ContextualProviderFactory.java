/*
 * Supplies CountdownFormatter instances for dependency injection, wrapping the injected Context in
 * a new ResourceManager for each formatter built.
 */
package store.panda.client.presentation.delegates.countdown;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import store.panda.client.data.resources.ResourceManager;

/**
 * Builds a CountdownFormatter from a ResourceManager over the Context the contextProvider returns.
 * contextProvider.get() runs on every
 * newInstance().
 */
public final class ContextualProviderFactory implements Factory<CountdownFormatter> {
  private final Provider<Context> contextProvider;

  @Override 
  public CountdownFormatter get() {
    return newInstance();
  }

  public ContextualProviderFactory(Provider<Context> contextProvider) {
    // The check runs only when Java assertions are enabled; without them a null provider is
    // accepted here and fails with a NullPointerException on the first newInstance().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public CountdownFormatter newInstance() {
    return new CountdownFormatter(new ResourceManager(contextProvider.get()));
  }

  public static Factory<CountdownFormatter> create(Provider<Context> contextProvider) {
    return new ContextualProviderFactory(contextProvider);
  }
}
