/*
 * Fills the fragment's injected presenter field from a provider, fetching one presenter on each
 * injectMembers call.
 */
package store.panda.client.presentation.screens.orders.order.delivery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmReviewOnDeliveryBottomSheetFragment_MembersInjector implements MembersInjector<ConfirmReviewOnDeliveryBottomSheetFragment> {
  private final Provider<ReviewOnDeliveryPresenter> presenterProvider;

  public ConfirmReviewOnDeliveryBottomSheetFragment_MembersInjector(Provider<ReviewOnDeliveryPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmReviewOnDeliveryBottomSheetFragment> create(Provider<ReviewOnDeliveryPresenter> presenterProvider) {
    return new ConfirmReviewOnDeliveryBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmReviewOnDeliveryBottomSheetFragment instance) {
    // A null target is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
