package store.panda.client.domain.analytics.common.factory;

import com.firebase.jobdispatcher.e_2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AnalyticsJobScheduler around whatever the dispatcher provider returns at
 * that moment.
 */
public final class AnalyticsJobFactory implements Factory<AnalyticsJobScheduler> {
  private final Provider<e_2> dispatcherProvider;

  public AnalyticsJobFactory(Provider<e_2> dispatcherProvider) {
    // Checked only when Java assertions are enabled.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AnalyticsJobScheduler get() {
    return new AnalyticsJobScheduler(dispatcherProvider.get());
  }

  public static Factory<AnalyticsJobScheduler> create(Provider<e_2> dispatcherProvider) {
    return new AnalyticsJobFactory(dispatcherProvider);
  }
}
