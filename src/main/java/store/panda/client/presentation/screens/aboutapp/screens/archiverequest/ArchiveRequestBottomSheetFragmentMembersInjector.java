/*
 * Sets the presenter field of an ArchiveRequestBottomSheetFragment from a single provider; create
 * and the constructor only store that provider, and each injectMembers call requests a new value
 * from it.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiverequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchiveRequestBottomSheetFragmentMembersInjector
    implements MembersInjector<ArchiveRequestBottomSheetFragment> {
  private final Provider<ArchiveRequestPresenter> presenterProvider;

  public ArchiveRequestBottomSheetFragmentMembersInjector(
      Provider<ArchiveRequestPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArchiveRequestBottomSheetFragment> create(
      Provider<ArchiveRequestPresenter> presenterProvider) {
    return new ArchiveRequestBottomSheetFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArchiveRequestBottomSheetFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
