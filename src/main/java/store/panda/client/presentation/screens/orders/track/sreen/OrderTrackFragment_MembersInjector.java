/*
 * Injects OrderTrackFragment's presenter and clipboardHelper fields from two stored providers. The
 * fragment asks its activity component for injection in onActivityCreated(), before it uses either
 * field.
 */
package store.panda.client.presentation.screens.orders.track.sreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ClipboardHelper;

public final class OrderTrackFragment_MembersInjector
    implements MembersInjector<OrderTrackFragment> {
  private final Provider<OrderTrackPresenter> presenterProvider;
  private final Provider<ClipboardHelper> clipboardHelperProvider;

  public OrderTrackFragment_MembersInjector(
      Provider<OrderTrackPresenter> presenterProvider,
      Provider<ClipboardHelper> clipboardHelperProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert clipboardHelperProvider != null;
    this.clipboardHelperProvider = clipboardHelperProvider;
  }

  public static MembersInjector<OrderTrackFragment> create(
      Provider<OrderTrackPresenter> presenterProvider,
      Provider<ClipboardHelper> clipboardHelperProvider) {
    return new OrderTrackFragment_MembersInjector(presenterProvider, clipboardHelperProvider);
  }

  @Override
  public void injectMembers(OrderTrackFragment instance) {
    // A null fragment is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are package-private in the fragment, which is what allows these direct writes.
    instance.presenter = presenterProvider.get();
    instance.clipboardHelper = clipboardHelperProvider.get();
  }

}
