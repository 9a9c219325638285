package store.panda.client.presentation.delegates.samsungpay;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * provider.get() runs on each newInstance(), so each SamsungPayHelper holds the Context supplied
 * at that moment.
 */
public final class SamsungPayHelperFactory implements Factory<SamsungPayHelper> {
  private final Provider<Context> provider;

  @Override 
  public SamsungPayHelper get() {
    return newInstance();
  }

  public SamsungPayHelperFactory(Provider<Context> provider) {
    // The assert only runs when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public SamsungPayHelper newInstance() {
    return new SamsungPayHelper(provider.get());
  }

  public static Factory<SamsungPayHelper> create(Provider<Context> provider) {
    return new SamsungPayHelperFactory(provider);
  }
}
