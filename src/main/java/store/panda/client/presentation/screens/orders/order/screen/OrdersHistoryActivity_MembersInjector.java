/*
 * Sets the activity's presenter field from a provider, fetching one presenter on each
 * injectMembers call.
 */
package store.panda.client.presentation.screens.orders.order.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersHistoryActivity_MembersInjector implements MembersInjector<OrdersHistoryActivity> {
  private final Provider<OrdersHistoryPresenter> presenterProvider;

  public OrdersHistoryActivity_MembersInjector(
      Provider<OrdersHistoryPresenter> presenterProvider) {
    // This check is enforced only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrdersHistoryActivity> create(
      Provider<OrdersHistoryPresenter> presenterProvider) {
    return new OrdersHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrdersHistoryActivity instance) {
    // A null activity raises NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ordersHistoryPresenter = presenterProvider.get();
  }

}
