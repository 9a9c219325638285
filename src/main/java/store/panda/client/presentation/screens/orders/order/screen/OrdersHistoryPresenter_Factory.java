/*
 * Produces an OrdersHistoryPresenter on each get(). It builds a new instance with the no-argument
 * constructor and runs member injection on it before returning it.
 */
package store.panda.client.presentation.screens.orders.order.screen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrdersHistoryPresenter_Factory implements Factory<OrdersHistoryPresenter> {
  private final MembersInjector<OrdersHistoryPresenter> membersInjector;

  public OrdersHistoryPresenter_Factory(
      MembersInjector<OrdersHistoryPresenter> membersInjector) {
    // This check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OrdersHistoryPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new OrdersHistoryPresenter());
  }

  public static Factory<OrdersHistoryPresenter> create(
      MembersInjector<OrdersHistoryPresenter> membersInjector) {
    return new OrdersHistoryPresenter_Factory(membersInjector);
  }

}
