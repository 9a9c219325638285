/*
 * Builds OrderStatusListPresenter instances for Dagger. get constructs a presenter with a
 * ProductInfoInteractor taken from the provider, then passes it through the members injector so
 * that field injection runs after construction. Each get call makes a new presenter and asks the
 * provider again.
 */
package store.panda.client.presentation.screens.orders.order.statuses;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.ProductInfoInteractor;

public final class OrderStatusListPresenter_Factory implements Factory<OrderStatusListPresenter> {
  private final MembersInjector<OrderStatusListPresenter> membersInjector;

  private final Provider<ProductInfoInteractor> interactorProvider;

  public OrderStatusListPresenter_Factory(
      MembersInjector<OrderStatusListPresenter> membersInjector, Provider<ProductInfoInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OrderStatusListPresenter get() {
    // Constructor injection comes first and member injection second, so injected fields are still
    // unset while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new OrderStatusListPresenter(interactorProvider.get()));
  }

  public static Factory<OrderStatusListPresenter> create(
      MembersInjector<OrderStatusListPresenter> membersInjector, Provider<ProductInfoInteractor> interactorProvider) {
    return new OrderStatusListPresenter_Factory(membersInjector, interactorProvider);
  }
}
