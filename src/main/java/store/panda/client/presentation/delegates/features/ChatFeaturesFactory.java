/*
 * Supplies ChatFeatures instances for dependency injection, each wrapping a RemoteConfigSource
 * taken from the injected provider.
 */
package store.panda.client.presentation.delegates.features;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * remoteConfigSourceProvider.get() runs on each newInstance(), so every ChatFeatures gets whatever
 * the provider supplies at that moment.
 */
public final class ChatFeaturesFactory implements Factory<ChatFeatures> {
  private final Provider<RemoteConfigSource> remoteConfigSourceProvider;

  @Override 
  public ChatFeatures get() {
    return newInstance();
  }

  public ChatFeaturesFactory(Provider<RemoteConfigSource> remoteConfigSourceProvider) {
    // The check runs only when Java assertions are enabled; without them a null provider is stored
    // and fails with a NullPointerException on the first newInstance().
    assert remoteConfigSourceProvider != null;
    this.remoteConfigSourceProvider = remoteConfigSourceProvider;
  }

  public ChatFeatures newInstance() {
    return new ChatFeatures(remoteConfigSourceProvider.get());
  }

  public static Factory<ChatFeatures> create(Provider<RemoteConfigSource> remoteConfigSourceProvider) {
    return new ChatFeaturesFactory(remoteConfigSourceProvider);
  }
}
