package store.panda.client.presentation.delegates.features;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * provider.get() runs on each newInstance(), so every PaymentFeatures gets whatever the provider
 * supplies at that moment.
 */
public final class PaymentFeaturesFactory implements Factory<PaymentFeatures> {
  private final Provider<RemoteConfigSource> provider;

  @Override 
  public PaymentFeatures get() {
    return newInstance();
  }

  public PaymentFeaturesFactory(Provider<RemoteConfigSource> provider) {
    // The assert only runs when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public PaymentFeatures newInstance() {
    return new PaymentFeatures(provider.get());
  }

  public static Factory<PaymentFeatures> create(Provider<RemoteConfigSource> provider) {
    return new PaymentFeaturesFactory(provider);
  }
}
