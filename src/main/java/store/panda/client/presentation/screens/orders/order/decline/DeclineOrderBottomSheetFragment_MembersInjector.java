package store.panda.client.presentation.screens.orders.order.decline;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeclineOrderBottomSheetFragment_MembersInjector implements MembersInjector<DeclineOrderBottomSheetFragment> {
  private final Provider<DeclineOrderPresenter> presenterProvider;

  private final Provider<DeclineAdapter> adapterProvider;

  public DeclineOrderBottomSheetFragment_MembersInjector(
      Provider<DeclineOrderPresenter> presenterProvider, Provider<DeclineAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DeclineOrderBottomSheetFragment> create(
      Provider<DeclineOrderPresenter> presenterProvider, Provider<DeclineAdapter> adapterProvider) {
    return new DeclineOrderBottomSheetFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  /**
   * Sets presenter before declineAdapter, and both come fresh from their providers on every call.
   * A null instance throws NullPointerException before either provider is read.
   */
  @Override
  public void injectMembers(DeclineOrderBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.declineAdapter = adapterProvider.get();
  }
}
