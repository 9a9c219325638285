/*
 * Injects a PostOfficeBottomSheetFragment after the fragment has been created elsewhere. create()
 * or the constructor stores two providers, and each injectMembers() call asks both providers for a
 * value and writes the results straight into the fragment.
 */
package store.panda.client.presentation.screens.orders.postoffice;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ClipboardHelper;

/**
 * Fills the sheet's presenter and clipboardHelper fields. These fields must not be private,
 * because they are assigned directly.
 */
public final class PostOfficeBottomSheetFragment_MembersInjector
    implements MembersInjector<PostOfficeBottomSheetFragment> {
  private final Provider<PostOfficePresenter> presenterProvider;
  private final Provider<ClipboardHelper> clipboardHelperProvider;

  public PostOfficeBottomSheetFragment_MembersInjector(
      Provider<PostOfficePresenter> presenterProvider,
      Provider<ClipboardHelper> clipboardHelperProvider) {
    // The null checks are assert statements, so they run only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert clipboardHelperProvider != null;
    this.clipboardHelperProvider = clipboardHelperProvider;
  }

  public static MembersInjector<PostOfficeBottomSheetFragment> create(
      Provider<PostOfficePresenter> presenterProvider,
      Provider<ClipboardHelper> clipboardHelperProvider) {
    return new PostOfficeBottomSheetFragment_MembersInjector(presenterProvider, clipboardHelperProvider);
  }

  @Override
  public void injectMembers(PostOfficeBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are queried on every call, so injecting the same fragment twice replaces both
    // fields with whatever the providers return at that time.
    instance.presenter = presenterProvider.get();
    instance.clipboardHelper = clipboardHelperProvider.get();
  }

}
