/*
 * Lets Dagger fill the presenter field of ShopVerificationBottomSheetFragment with a
 * DismissiblePresenter. create stores the provider, and each injectMembers call refuses a null
 * fragment with a NullPointerException and otherwise writes the provider's value into the field.
 */
package store.panda.client.presentation.screens.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.dismissiblebottomfragment.DismissiblePresenter;

public final class ShopVerificationBottomSheetFragment_MembersInjector
    implements MembersInjector<ShopVerificationBottomSheetFragment> {
  private final Provider<DismissiblePresenter> presenterProvider;

  public ShopVerificationBottomSheetFragment_MembersInjector(
      Provider<DismissiblePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopVerificationBottomSheetFragment> create(
      Provider<DismissiblePresenter> presenterProvider) {
    return new ShopVerificationBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopVerificationBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is requested on every call, so injecting the same fragment twice may put in another
    // presenter, depending on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
