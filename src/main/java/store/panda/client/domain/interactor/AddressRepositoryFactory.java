/*
 * Dagger factory that builds an AddressRepository from three providers. The constructor keeps the
 * providers. Each get() asks every provider for its current instance and constructs a new
 * repository, so this factory never hands out the same repository twice. The static create() is a
 * shortcut to the constructor.
 */
package store.panda.client.domain.interactor;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.remote.ApiService;

public final class AddressRepositoryFactory implements Factory<AddressRepository> {
  private final Provider<ApiService> remoteApiProvider;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public AddressRepositoryFactory(Provider<ApiService> remoteApiProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ProfileRepository> profileRepositoryProvider) {  
    // These checks run only when the JVM enables assertions. Otherwise a null provider is stored
    // and fails later, when get() dereferences it.
    assert remoteApiProvider != null;
    this.remoteApiProvider = remoteApiProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public AddressRepository get() {  
    return new AddressRepository(remoteApiProvider.get(), preferencesHelperProvider.get(), profileRepositoryProvider.get());  
  }

  public static Factory<AddressRepository> create(Provider<ApiService> remoteApiProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ProfileRepository> profileRepositoryProvider) {  
    return new AddressRepositoryFactory(remoteApiProvider, preferencesHelperProvider, profileRepositoryProvider);
  }
}
