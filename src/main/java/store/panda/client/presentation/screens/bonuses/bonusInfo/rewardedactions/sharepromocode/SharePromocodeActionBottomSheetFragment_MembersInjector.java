/*
 * Fills three fields of a SharePromocodeActionBottomSheetFragment from Dagger Providers: its
 * presenter, a ClipboardHelper stored as clipboardManager, and a ReviewDialogs stored as
 * alertDialogFactory. The constructor and create only keep the providers. Each injectMembers call
 * then fetches one object from each provider, in that order, and assigns it to the fragment.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ClipboardHelper;
import store.panda.client.presentation.util.ReviewDialogs;

public final class SharePromocodeActionBottomSheetFragment_MembersInjector implements MembersInjector<SharePromocodeActionBottomSheetFragment> {
  private final Provider<SharePromocodeActionPresenter> presenterProvider;

  private final Provider<ClipboardHelper> clipboardManagerProvider;

  private final Provider<ReviewDialogs> alertDialogFactoryProvider;

  public SharePromocodeActionBottomSheetFragment_MembersInjector(
      Provider<SharePromocodeActionPresenter> presenterProvider,
      Provider<ClipboardHelper> clipboardManagerProvider,
      Provider<ReviewDialogs> alertDialogFactoryProvider) {

    // These asserts run only with assertions enabled; otherwise a null provider is stored and the
    // NullPointerException appears at the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert clipboardManagerProvider != null;
    this.clipboardManagerProvider = clipboardManagerProvider;
    assert alertDialogFactoryProvider != null;
    this.alertDialogFactoryProvider = alertDialogFactoryProvider;
  }

  public static MembersInjector<SharePromocodeActionBottomSheetFragment> create(
      Provider<SharePromocodeActionPresenter> presenterProvider,
      Provider<ClipboardHelper> clipboardManagerProvider,
      Provider<ReviewDialogs> alertDialogFactoryProvider) {

    return new SharePromocodeActionBottomSheetFragment_MembersInjector(
        presenterProvider, clipboardManagerProvider, alertDialogFactoryProvider);
  }

  @Override
  public void injectMembers(SharePromocodeActionBottomSheetFragment instance) {
    // A null fragment is rejected up front, so no provider is asked for an object that could not
    // be stored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three get calls run one after another, so if one provider throws, the fields before it
    // are already set and the later ones stay unset.
    instance.presenter = presenterProvider.get();
    instance.clipboardManager = clipboardManagerProvider.get();
    instance.alertDialogFactory = alertDialogFactoryProvider.get();
  }
}
