/*
 * Sets a ShopVerificationBottomSheetFragment's presenter field to a DismissiblePresenter from the
 * provider given at creation; create() is a static shortcut for the constructor.
 */
package store.panda.client.presentation.screens.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.dismissiblebottomfragment.DismissiblePresenter;

public final class ShopVerificationBottomSheetFragmentMembersInjector
    implements MembersInjector<ShopVerificationBottomSheetFragment> {

  private final    Provider<DismissiblePresenter> provider;

  public ShopVerificationBottomSheetFragmentMembersInjector(Provider<DismissiblePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static    MembersInjector<ShopVerificationBottomSheetFragment> create(
      final Provider<DismissiblePresenter> provider) {
    return new ShopVerificationBottomSheetFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(ShopVerificationBottomSheetFragment instance) {
    // Throwing here comes before provider.get(), so a null target never causes the provider to be
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
