/*
 * Dagger factory that builds a new EventsUploader from the ApiService provider on each get().
 * create() wraps the constructor, which asserts the provider is non-null.
 */
package store.panda.client.domain.interactor;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.remote.ApiService;

public final class StoreFactory implements Factory<EventsUploader> {
  private final Provider<ApiService> remoteApiProvider;

  public StoreFactory(Provider<ApiService> remoteApiProvider) {  
    assert remoteApiProvider != null;
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public EventsUploader get() {  
    return new EventsUploader(remoteApiProvider.get());  
  }

  public static Factory<EventsUploader> create(Provider<ApiService> remoteApiProvider) {  
    return new StoreFactory(remoteApiProvider);
  }
}
