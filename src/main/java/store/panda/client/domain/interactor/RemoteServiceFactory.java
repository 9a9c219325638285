/*
 * Supplies ProfileSettingsInteractor to Dagger from a single ApiService provider, which the
 * constructor asserts non-null and keeps. create() is a static shortcut to that constructor.
 */
package store.panda.client.domain.interactor;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.remote.ApiService;

/**
 * Produces ProfileSettingsInteractor. Each get() creates a new instance with the ApiService
 * current at that call.
 */
public final class RemoteServiceFactory implements Factory<ProfileSettingsInteractor> {
  private final Provider<ApiService> remoteApiProvider;

  public RemoteServiceFactory(Provider<ApiService> remoteApiProvider) {  
    // This check runs only when assertions are enabled; otherwise a null fails later, in get().
    assert remoteApiProvider != null;
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public ProfileSettingsInteractor get() {  
    return new ProfileSettingsInteractor(remoteApiProvider.get());  
  }

  public static Factory<ProfileSettingsInteractor> create(Provider<ApiService> remoteApiProvider) {  
    return new RemoteServiceFactory(remoteApiProvider);
  }
}
