/*
 * Supplies SamsungPayHelper instances for dependency injection, each built around the Context
 * taken from the injected provider.
 */
package store.panda.client.presentation.delegates.samsungpay;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * contextProvider.get() runs on each newInstance(), so each SamsungPayHelper holds the Context supplied
 * at that moment.
 */
public final class SamsungPayHelperFactory implements Factory<SamsungPayHelper> {
  private final Provider<Context> contextProvider;

  @Override 
  public SamsungPayHelper get() {
    return newInstance();
  }

  public SamsungPayHelperFactory(Provider<Context> contextProvider) {
    // The check runs only when Java assertions are enabled; without them a null provider is stored
    // and fails on the first newInstance().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public SamsungPayHelper newInstance() {
    return new SamsungPayHelper(contextProvider.get());
  }

  public static Factory<SamsungPayHelper> create(Provider<Context> contextProvider) {
    return new SamsungPayHelperFactory(contextProvider);
  }
}
