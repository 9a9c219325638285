/*
 * Builds CurrencyChooserDismissiblePresenter instances for Dagger. get delegates to
 * createPresenter, which passes one ProfileRepository from its provider to the presenter's
 * constructor and then runs the members injector on the new object. Each get call returns a new
 * presenter, while the provider decides whether the repository is shared.
 */
package store.panda.client.presentation.screens.profile.settings.currencychooser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.interactor.ProfileRepository;

public final class CurrencyChooserDismissiblePresenterFactory implements Factory<CurrencyChooserDismissiblePresenter> {
  private final MembersInjector<CurrencyChooserDismissiblePresenter> membersInjector;

  private final Provider<ProfileRepository> profileSettingsUseCaseProvider;

  public CurrencyChooserDismissiblePresenterFactory(
      MembersInjector<CurrencyChooserDismissiblePresenter> membersInjector,
      Provider<ProfileRepository> profileSettingsUseCaseProvider) {
    // The asserts only check for null when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert profileSettingsUseCaseProvider != null;
    this.profileSettingsUseCaseProvider = profileSettingsUseCaseProvider;
  }

  @Override
  public CurrencyChooserDismissiblePresenter get() {
    return createPresenter();
  }

  public CurrencyChooserDismissiblePresenter createPresenter() {
    // Constructor injection comes first. Field and method injection through membersInjector then
    // run on that same instance, which is returned.
    return MembersInjectors.injectMembers(
        membersInjector, new CurrencyChooserDismissiblePresenter(profileSettingsUseCaseProvider.get()));
  }

  /**
   * Static entry point that gives the same result as calling the constructor with these two
   * arguments.
   */
  public static Factory<CurrencyChooserDismissiblePresenter> create(
      MembersInjector<CurrencyChooserDismissiblePresenter> membersInjector,
      Provider<ProfileRepository> profileSettingsUseCaseProvider) {
    return new CurrencyChooserDismissiblePresenterFactory(membersInjector, profileSettingsUseCaseProvider);
  }
}
