/*
 * Dagger-style factory that builds an AnalyticsDbHelper from the supplied Context, then runs
 * member injection on it before returning it. The static create method wraps both dependencies in
 * a new factory.
 */
package store.panda.client.data.analytics.storage;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RetrofitServiceFactory implements Factory {

  private final MembersInjector<AnalyticsDbHelper>
      serviceProvider;

  private final Provider<Context> contextProvider;

  public RetrofitServiceFactory(
      MembersInjector<AnalyticsDbHelper> serviceProvider,
      Provider<Context> contextProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return newRetrofitService();
  }

  public AnalyticsDbHelper newRetrofitService() {
    // The helper is constructed first and injected afterwards, so fields filled by the members
    // injector are still unset while the AnalyticsDbHelper constructor runs.
    return MembersInjectors.injectMembers(
        serviceProvider,
        new AnalyticsDbHelper(contextProvider.get()));
  }

  public static Factory<AnalyticsDbHelper> create(
      MembersInjector<AnalyticsDbHelper> serviceProvider,
      Provider<Context> contextProvider) {
    return new RetrofitServiceFactory(serviceProvider, contextProvider);
  }
}
