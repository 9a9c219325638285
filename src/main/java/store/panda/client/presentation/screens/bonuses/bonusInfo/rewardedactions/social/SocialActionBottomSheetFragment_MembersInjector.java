/*
 * Fills the two injected fields of a SocialActionBottomSheetFragment from providers that are
 * stored at construction. The socialActionPresenter field gets a SocialActionPresenter, and the
 * alertDialogFactory field gets a ReviewDialogs. create is a static shortcut to the constructor,
 * and each injectMembers call pulls a fresh value from each provider.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ReviewDialogs;

public final class SocialActionBottomSheetFragment_MembersInjector implements MembersInjector<SocialActionBottomSheetFragment> {
  private final Provider<SocialActionPresenter> presenterProvider;

  private final Provider<ReviewDialogs> alertDialogFactoryProvider;

  public SocialActionBottomSheetFragment_MembersInjector(
      Provider<SocialActionPresenter> presenterProvider, Provider<ReviewDialogs> alertDialogFactoryProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null provider is stored and fails with a NullPointerException at its first get call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert alertDialogFactoryProvider != null;
    this.alertDialogFactoryProvider = alertDialogFactoryProvider;
  }

  public static MembersInjector<SocialActionBottomSheetFragment> create(
      Provider<SocialActionPresenter> presenterProvider, Provider<ReviewDialogs> alertDialogFactoryProvider) {
    return new SocialActionBottomSheetFragment_MembersInjector(presenterProvider, alertDialogFactoryProvider);
  }

  @Override
  public void injectMembers(SocialActionBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialActionPresenter = presenterProvider.get();
    instance.alertDialogFactory = alertDialogFactoryProvider.get();
  }
}
