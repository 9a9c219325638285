/*
 * Dagger members injector for PreloadDataService. It sets the service's preloadDataManager and
 * preloadServiceDispatcher fields directly from two providers, so both fields must be non-private
 * and visible in this package. Each injectMembers call asks both providers for a value, in that
 * order.
 */
package store.panda.client.presentation.delegates.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreloadDataService_MembersInjector implements MembersInjector<PreloadDataService> {
  private final Provider<PreloadDataManager> preloadDataManagerProvider;

  private final Provider<PreloadServiceDispatcher> preloadServiceDispatcherProvider;

  public PreloadDataService_MembersInjector(
      Provider<PreloadDataManager> preloadDataManagerProvider,
      Provider<PreloadServiceDispatcher> preloadServiceDispatcherProvider) {
    // The null checks only take effect when assertions are enabled.
    assert preloadDataManagerProvider != null;
    this.preloadDataManagerProvider = preloadDataManagerProvider;
    assert preloadServiceDispatcherProvider != null;
    this.preloadServiceDispatcherProvider = preloadServiceDispatcherProvider;
  }

  public static MembersInjector<PreloadDataService> create(
      Provider<PreloadDataManager> preloadDataManagerProvider,
      Provider<PreloadServiceDispatcher> preloadServiceDispatcherProvider) {
    return new PreloadDataService_MembersInjector(preloadDataManagerProvider, preloadServiceDispatcherProvider);
  }

  @Override
  public void injectMembers(PreloadDataService instance) {
    // A null service throws before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preloadDataManager = preloadDataManagerProvider.get();
    instance.preloadServiceDispatcher = preloadServiceDispatcherProvider.get();
  }
}
