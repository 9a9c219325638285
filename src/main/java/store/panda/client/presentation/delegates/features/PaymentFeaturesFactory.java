/*
 * Supplies PaymentFeatures instances for dependency injection, each wrapping a RemoteConfigSource
 * taken from the injected provider.
 */
package store.panda.client.presentation.delegates.features;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * remoteConfigSourceProvider.get() runs on each newInstance(), so every PaymentFeatures gets whatever
 * the provider supplies at that moment.
 */
public final class PaymentFeaturesFactory implements Factory<PaymentFeatures> {
  private final Provider<RemoteConfigSource> remoteConfigSourceProvider;

  @Override 
  public PaymentFeatures get() {
    return newInstance();
  }

  public PaymentFeaturesFactory(Provider<RemoteConfigSource> remoteConfigSourceProvider) {
    // The check runs only when Java assertions are enabled; without them a null provider is stored
    // and fails with a NullPointerException on the first newInstance().
    assert remoteConfigSourceProvider != null;
    this.remoteConfigSourceProvider = remoteConfigSourceProvider;
  }

  public PaymentFeatures newInstance() {
    return new PaymentFeatures(remoteConfigSourceProvider.get());
  }

  public static Factory<PaymentFeatures> create(Provider<RemoteConfigSource> remoteConfigSourceProvider) {
    return new PaymentFeaturesFactory(remoteConfigSourceProvider);
  }
}
