/*
 * Fills the presenter and clipboard fields of an ArchiveIsReadyBottomSheetFragment from two
 * providers held since construction. injectMembers is called with an existing fragment; it rejects
 * null and then asks each provider for a value on every call, so two injections may give the
 * fragment different objects if the providers do not share one.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiveisready;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ClipboardHelper;

public final class ArchiveIsReadyBottomSheetFragmentMembersInjector
    implements MembersInjector<ArchiveIsReadyBottomSheetFragment> {
  private final Provider<ArchiveIsReadyPresenter> presenterProvider;

  private final Provider<ClipboardHelper> clipboardHelperProvider;

  public ArchiveIsReadyBottomSheetFragmentMembersInjector(
      Provider<ArchiveIsReadyPresenter> presenterProvider,
      Provider<ClipboardHelper> clipboardHelperProvider) {
    // These asserts check for null providers only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert clipboardHelperProvider != null;
    this.clipboardHelperProvider = clipboardHelperProvider;
  }

  public static MembersInjector<ArchiveIsReadyBottomSheetFragment> create(
      Provider<ArchiveIsReadyPresenter> presenterProvider,
      Provider<ClipboardHelper> clipboardHelperProvider) {
    return new ArchiveIsReadyBottomSheetFragmentMembersInjector(presenterProvider, clipboardHelperProvider);
  }

  @Override
  public void injectMembers(ArchiveIsReadyBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    // The field named clipboardManager receives the ClipboardHelper from clipboardHelperProvider.
    instance.clipboardManager = clipboardHelperProvider.get();
  }
}
