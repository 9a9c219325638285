/*
 * Fills the presenter field of an OrdersWithAvailableProtectionProlongationActivity after the
 * activity exists. The provider given to create() or the constructor is kept. Every
 * injectMembers() call pulls a presenter from it and assigns it directly, which requires that
 * field to be non-private.
 */
package store.panda.client.presentation.screens.orders.protection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersWithAvailableProtectionProlongationActivity_MembersInjector
    implements MembersInjector<store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationActivity> {
  private final Provider<store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationPresenter> presenterProvider;

  public OrdersWithAvailableProtectionProlongationActivity_MembersInjector(
          Provider<store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationPresenter> presenterProvider) {
    // This check runs only when assertions are enabled. With them off, a null provider fails
    // later, inside injectMembers().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationActivity> create(
          Provider<store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationPresenter> presenterProvider) {
    return new OrdersWithAvailableProtectionProlongationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationActivity instance) {
    // A null activity is rejected up front with a clear message instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ordersWithAvailableProtectionProlongationPresenter = presenterProvider.get();
  }

}
