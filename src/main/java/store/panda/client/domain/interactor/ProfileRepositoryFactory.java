package store.panda.client.domain.interactor;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.remote.ApiService;

/**
 * Each get() builds a new ProfileRepository from values fetched from the providers at that call.
 * Any scoping is applied outside this class.
 */
public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<ApiService> remoteApiProvider;
  private final Provider<PreferencesHelper> storageProvider;
  private final Provider<CrashReporter> cacheProvider;
  private final Provider<CountersRepository> countersProvider;
  private final Provider<LanguageManager> localeProviderProvider;

  public ProfileRepositoryFactory(Provider<ApiService> remoteApiProvider, Provider<PreferencesHelper> storageProvider, Provider<CrashReporter> cacheProvider, Provider<CountersRepository> countersProvider, Provider<LanguageManager> localeProviderProvider) {  
    // These checks run only when assertions are enabled. With them off, a null provider only fails
    // later, when get() is called.
    assert remoteApiProvider != null;
    this.remoteApiProvider = remoteApiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert countersProvider != null;
    this.countersProvider = countersProvider;
    assert localeProviderProvider != null;
    this.localeProviderProvider = localeProviderProvider;
  }

  @Override
  public ProfileRepository get() {  
    return new ProfileRepository(remoteApiProvider.get(), storageProvider.get(), cacheProvider.get(), countersProvider.get(), localeProviderProvider.get());  
  }

  /**
   * Static entry point that builds the same factory as the constructor.
   */
  public static Factory<ProfileRepository> create(Provider<ApiService> remoteApiProvider, Provider<PreferencesHelper> storageProvider, Provider<CrashReporter> cacheProvider, Provider<CountersRepository> countersProvider, Provider<LanguageManager> localeProviderProvider) {  
    return new ProfileRepositoryFactory(remoteApiProvider, storageProvider, cacheProvider, countersProvider, localeProviderProvider);
  }
}
