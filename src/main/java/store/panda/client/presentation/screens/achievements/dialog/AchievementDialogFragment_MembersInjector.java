/*
 * Fills the dialog fragment's presenter field from a provider. create wraps the provider.
 * injectMembers rejects a null fragment, then assigns whatever presenter the provider returns on
 * that call.
 */
package store.panda.client.presentation.screens.achievements.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AchievementDialogFragment_MembersInjector
    implements MembersInjector<AchievementDialogFragment> {
  private final Provider<AchievementPresenter> presenterProvider;

  public AchievementDialogFragment_MembersInjector(Provider<AchievementPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AchievementDialogFragment> create(
      Provider<AchievementPresenter> presenterProvider) {
    return new AchievementDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AchievementDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
