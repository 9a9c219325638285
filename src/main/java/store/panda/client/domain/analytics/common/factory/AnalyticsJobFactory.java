/*
 * Builds an AnalyticsJobScheduler by pulling a FirebaseJobDispatcher from the provider on each
 * get, so every call returns a new scheduler.
 */
package store.panda.client.domain.analytics.common.factory;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsJobFactory implements Factory<AnalyticsJobScheduler> {
  private final Provider<FirebaseJobDispatcher> dispatcherProvider;

  public AnalyticsJobFactory(Provider<FirebaseJobDispatcher> dispatcherProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails on the first get.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AnalyticsJobScheduler get() {
    return new AnalyticsJobScheduler(dispatcherProvider.get());
  }

  public static Factory<AnalyticsJobScheduler> create(Provider<FirebaseJobDispatcher> dispatcherProvider) {
    return new AnalyticsJobFactory(dispatcherProvider);
  }
}
