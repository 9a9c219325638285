/*
 * Fills the presenter and adapter fields of an OrdersFragment from two Dagger providers. create
 * only wraps the providers. Each injectMembers call needs a non-null fragment and pulls one value
 * from each provider.
 */
package store.panda.client.presentation.screens.orders.order.screen.item;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseAdapter;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<OrdersPresenter> ordersPresenterProvider;

  private final Provider<PurchaseAdapter> purchaseAdapterProvider;

  public OrdersFragment_MembersInjector(Provider<OrdersPresenter> ordersPresenterProvider, Provider<PurchaseAdapter> purchaseAdapterProvider) {  
    assert ordersPresenterProvider != null;
    this.ordersPresenterProvider = ordersPresenterProvider;
    assert purchaseAdapterProvider != null;
    this.purchaseAdapterProvider = purchaseAdapterProvider;
  }

  public static MembersInjector<OrdersFragment> create(Provider<OrdersPresenter> ordersPresenterProvider, Provider<PurchaseAdapter> purchaseAdapterProvider) {  
    return new OrdersFragment_MembersInjector(ordersPresenterProvider, purchaseAdapterProvider);
  }


  @Override
  public void injectMembers(OrdersFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so injecting the same fragment twice can replace
    // both fields with different objects if the providers return new ones.
    instance.presenter = ordersPresenterProvider.get();
    instance.adapter = purchaseAdapterProvider.get();
  }

}
