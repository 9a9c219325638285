/*
 * Dagger factory for AppSettings. It keeps providers for the Context, PreferencesHelper and
 * ResourceManager. Each get() pulls one instance from each provider and constructs a new
 * AppSettings. The static create() only calls the constructor, so callers may use either one.
 */
package store.panda.client.domain.interactor;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.resources.ResourceManager;

public final class AppSettingsFactory implements Factory<AppSettings> {
  private final Provider<Context> contextProvider;
  private final Provider<PreferencesHelper> preferencesProvider;
  private final Provider<ResourceManager> resourceManagerProvider;

  public AppSettingsFactory(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesProvider, Provider<ResourceManager> resourceManagerProvider) {  
    // Each provider is checked before it is stored. With assertions disabled, a null is kept and
    // fails only when get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public AppSettings get() {  
    return new AppSettings(contextProvider.get(), preferencesProvider.get(), resourceManagerProvider.get());  
  }

  public static Factory<AppSettings> create(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesProvider, Provider<ResourceManager> resourceManagerProvider) {  
    return new AppSettingsFactory(contextProvider, preferencesProvider, resourceManagerProvider);
  }
}
