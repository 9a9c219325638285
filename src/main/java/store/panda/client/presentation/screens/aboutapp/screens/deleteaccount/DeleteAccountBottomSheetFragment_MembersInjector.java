/*
 * Fills the presenter field of a DeleteAccountBottomSheetFragment from a Dagger Provider. The
 * constructor or create stores one provider. Each injectMembers call then asks that provider for a
 * presenter again, so whether fragments share a presenter depends on the provider's scope.
 */
package store.panda.client.presentation.screens.aboutapp.screens.deleteaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountBottomSheetFragment_MembersInjector implements MembersInjector<DeleteAccountBottomSheetFragment> {
  private final Provider<DeleteAccountPresenter> presenterProvider;

  public DeleteAccountBottomSheetFragment_MembersInjector(Provider<DeleteAccountPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeleteAccountBottomSheetFragment> create(
      Provider<DeleteAccountPresenter> presenterProvider) {
    return new DeleteAccountBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeleteAccountBottomSheetFragment instance) {
    // A null fragment is rejected before the provider is asked for anything, so no presenter is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.presenter = presenterProvider.get();
    }
  }
}
