/*
 * Fills the size item fragment's presenter field from the provider; a null fragment is rejected
 * with a NullPointerException before the provider is asked for anything.
 */
package store.panda.client.presentation.screens.product.sizetable.item;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SizeItemFragmentMembersInjector implements MembersInjector<SizeItemFragment> {

  private final Provider<SizeItemPresenter> presenterProvider;

  public SizeItemFragmentMembersInjector(Provider<SizeItemPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SizeItemFragment> create(Provider<SizeItemPresenter> presenterProvider) {
    return new SizeItemFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SizeItemFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get per injection; whether that yields a new presenter is up to the provider.
    instance.presenter = presenterProvider.get();
  }
}
