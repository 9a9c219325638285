/*
 * Dagger factory that builds a new MainTabRouter on every get() or newInstance() call. The Context
 * is taken from the provider at that moment.
 */
package store.panda.client.presentation.delegates.navigation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainTabRouterFactory implements Factory {
  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return newInstance();
  }

  public MainTabRouterFactory(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails later, in
    // newInstance.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public MainTabRouter newInstance() {
    return new MainTabRouter(contextProvider.get());
  }

  public static Factory<MainTabRouter> create(Provider<Context> contextProvider) {
    return new MainTabRouterFactory(contextProvider);
  }
}
