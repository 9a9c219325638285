/*
 * Fills the presenter and adapter fields of an OrderStatusListBottomSheetFragment from two Dagger
 * providers. The static create method only wraps the constructor. Each injectMembers call asks
 * each provider once and writes the results into the fragment's non-private fields, so it must run
 * before the fragment touches either field.
 */
package store.panda.client.presentation.screens.orders.order.statuses;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.screens.help.help.details.BlockAdapter;

public final class OrderStatusListBottomSheetFragment_MembersInjector implements MembersInjector<OrderStatusListBottomSheetFragment> {
  private final Provider<OrderStatusListPresenter> presenterProvider;

  private final Provider<BlockAdapter> blockAdapterProvider;

  public OrderStatusListBottomSheetFragment_MembersInjector(
      Provider<OrderStatusListPresenter> presenterProvider, Provider<BlockAdapter> blockAdapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert blockAdapterProvider != null;
    this.blockAdapterProvider = blockAdapterProvider;
  }

  public static MembersInjector<OrderStatusListBottomSheetFragment> create(
      Provider<OrderStatusListPresenter> presenterProvider, Provider<BlockAdapter> blockAdapterProvider) {
    return new OrderStatusListBottomSheetFragment_MembersInjector(presenterProvider, blockAdapterProvider);
  }

  @Override
  public void injectMembers(OrderStatusListBottomSheetFragment instance) {
    // A null fragment is rejected here, before either provider is asked for an object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = blockAdapterProvider.get();
  }
}
