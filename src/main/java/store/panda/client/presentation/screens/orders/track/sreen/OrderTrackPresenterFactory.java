/*
 * Builds OrderTrackPresenter instances for Dagger. Each get() pulls a fresh dependency from each
 * of the three providers and passes them to the presenter's constructor. It then hands the new
 * object to the members injector, so any field injection runs after construction. The static
 * create method wraps the constructor, which only stores the four collaborators.
 */
package store.panda.client.presentation.screens.orders.track.sreen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.analytics.events.OrderTracker;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.usecase.PurchaseInteractor;

public final class OrderTrackPresenterFactory implements Factory<OrderTrackPresenter>
{
  private final MembersInjector<OrderTrackPresenter> membersInjector;
  private final Provider<PurchaseInteractor> purchaseInteractorProvider;
  private final Provider<CacheUseCase> trackUseCaseProvider;
  private final Provider<OrderTracker> orderTrackerProvider;

  public OrderTrackPresenterFactory(MembersInjector<OrderTrackPresenter> membersInjector, Provider<PurchaseInteractor> purchaseInteractorProvider, Provider<CacheUseCase> trackUseCaseProvider, Provider<OrderTracker> orderTrackerProvider)
  {
    // These asserts only fire when the JVM runs with assertions enabled; otherwise a null argument
    // is stored and fails later in get().
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (purchaseInteractorProvider != null);
    this.purchaseInteractorProvider = purchaseInteractorProvider;
    assert (trackUseCaseProvider != null);
    this.trackUseCaseProvider = trackUseCaseProvider;
    assert (orderTrackerProvider != null);
    this.orderTrackerProvider = orderTrackerProvider;
  }

  @Override
  public OrderTrackPresenter get()
  {
    // Construction comes before member injection, so injected fields are not yet set while the
    // presenter's constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new OrderTrackPresenter(purchaseInteractorProvider.get(), trackUseCaseProvider.get(), orderTrackerProvider.get()));
  }

  public static Factory<OrderTrackPresenter> create(MembersInjector<OrderTrackPresenter> membersInjector, Provider<PurchaseInteractor> purchaseInteractorProvider, Provider<CacheUseCase> trackUseCaseProvider, Provider<OrderTracker> orderTrackerProvider)
  {
    return new OrderTrackPresenterFactory(membersInjector, purchaseInteractorProvider, trackUseCaseProvider, orderTrackerProvider);
  }
}
