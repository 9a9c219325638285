package store.panda.client.presentation.screens.orders.track.sreen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.analytics.events.OrderTracker;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.usecase.PurchaseInteractor;

/**
 * Builds an OrderTrackPresenter from three providers, then runs members injection on the new
 * instance.
 */
public final class OrderTrackPresenterFactory implements Factory<OrderTrackPresenter>
{
  private final MembersInjector<OrderTrackPresenter> membersInjector;
  private final Provider<PurchaseInteractor> orderUseCaseProvider;
  private final Provider<CacheUseCase> trackUseCaseProvider;
  private final Provider<OrderTracker> analyticsProvider;

  public OrderTrackPresenterFactory(MembersInjector<OrderTrackPresenter> membersInjector, Provider<PurchaseInteractor> orderUseCaseProvider, Provider<CacheUseCase> trackUseCaseProvider, Provider<OrderTracker> analyticsProvider)
  {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // as is and fails later in get().
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (orderUseCaseProvider != null);
    this.orderUseCaseProvider = orderUseCaseProvider;
    assert (trackUseCaseProvider != null);
    this.trackUseCaseProvider = trackUseCaseProvider;
    assert (analyticsProvider != null);
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OrderTrackPresenter get()
  {
    // Each call reads the providers again and returns a new presenter. Field injection runs after
    // the constructor.
    return MembersInjectors.injectMembers(membersInjector, new OrderTrackPresenter(orderUseCaseProvider.get(), trackUseCaseProvider.get(), analyticsProvider.get()));
  }

  public static Factory<OrderTrackPresenter> create(MembersInjector<OrderTrackPresenter> membersInjector, Provider<PurchaseInteractor> orderUseCaseProvider, Provider<CacheUseCase> trackUseCaseProvider, Provider<OrderTracker> analyticsProvider)
  {
    return new OrderTrackPresenterFactory(membersInjector, orderUseCaseProvider, trackUseCaseProvider, analyticsProvider);
  }
}
