package store.panda.client.presentation.delegates.features;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * provider.get() runs on each newInstance(), so every ChatFeatures gets whatever the provider
 * supplies at that moment.
 */
public final class ChatFeaturesFactory implements Factory<ChatFeatures> {
  private final Provider<RemoteConfigSource> provider;

  @Override 
  public ChatFeatures get() {
    return newInstance();
  }

  public ChatFeaturesFactory(Provider<RemoteConfigSource> provider) {
    // The assert only runs when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public ChatFeatures newInstance() {
    return new ChatFeatures(provider.get());
  }

  public static Factory<ChatFeatures> create(Provider<RemoteConfigSource> provider) {
    return new ChatFeaturesFactory(provider);
  }
}
