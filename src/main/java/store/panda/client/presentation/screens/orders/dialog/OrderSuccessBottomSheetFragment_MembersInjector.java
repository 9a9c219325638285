package store.panda.client.presentation.screens.orders.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderSuccessBottomSheetFragment_MembersInjector
    implements MembersInjector<OrderSuccessBottomSheetFragment> {
  private final Provider<OrderSuccessPresenter> presenterProvider;

  public OrderSuccessBottomSheetFragment_MembersInjector(
      Provider<OrderSuccessPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled. Otherwise a null provider first fails at
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderSuccessBottomSheetFragment> create(
      Provider<OrderSuccessPresenter> presenterProvider) {
    return new OrderSuccessBottomSheetFragment_MembersInjector(presenterProvider);
  }

  /**
   * Each call asks the provider again, so whether two fragments share a presenter depends on how
   * the provider is scoped. A null instance throws NullPointerException.
   */
  @Override
  public void injectMembers(OrderSuccessBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
