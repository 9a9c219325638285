/*
 * Dagger factory for ProfileRepository. It stores five providers, for the API service,
 * preferences, crash reporter, counters and language manager, after asserting each one is
 * non-null. Every get() pulls a current instance from each provider and builds a new repository,
 * so this factory never shares a repository between calls. create() wraps the constructor.
 */
package store.panda.client.domain.interactor;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.remote.ApiService;

public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<ApiService> remoteApiProvider;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<CrashReporter> crashReporterProvider;
  private final Provider<CountersRepository> countersProvider;
  private final Provider<LanguageManager> languageManagerProvider;

  public ProfileRepositoryFactory(Provider<ApiService> remoteApiProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<CrashReporter> crashReporterProvider, Provider<CountersRepository> countersProvider, Provider<LanguageManager> languageManagerProvider) {  
    assert remoteApiProvider != null;
    this.remoteApiProvider = remoteApiProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert crashReporterProvider != null;
    this.crashReporterProvider = crashReporterProvider;
    assert countersProvider != null;
    this.countersProvider = countersProvider;
    assert languageManagerProvider != null;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public ProfileRepository get() {  
    // The arguments follow the ProfileRepository constructor, with CrashReporter third and
    // LanguageManager last. The five declared types all differ, so passing them in the wrong order
    // does not compile.
    return new ProfileRepository(remoteApiProvider.get(), preferencesHelperProvider.get(), crashReporterProvider.get(), countersProvider.get(), languageManagerProvider.get());  
  }

  public static Factory<ProfileRepository> create(Provider<ApiService> remoteApiProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<CrashReporter> crashReporterProvider, Provider<CountersRepository> countersProvider, Provider<LanguageManager> languageManagerProvider) {  
    return new ProfileRepositoryFactory(remoteApiProvider, preferencesHelperProvider, crashReporterProvider, countersProvider, languageManagerProvider);
  }
}
