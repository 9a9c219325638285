/*
 * Builds CountryChooserDismissiblePresenter instances for Dagger. get delegates to
 * createPresenter, which takes a ProfileRepository and a PreferencesHelper from their providers
 * and passes them to the presenter's constructor. It then runs the members injector on the new
 * object before returning it. Each get call builds a new presenter, and the providers decide
 * whether its dependencies are shared.
 */
package store.panda.client.presentation.screens.profile.settings.countrychooser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.domain.interactor.ProfileRepository;

public final class CountryChooserDismissiblePresenterFactory implements Factory<CountryChooserDismissiblePresenter> {
  private final MembersInjector<CountryChooserDismissiblePresenter> membersInjector;

  /**
   * Supplies the ProfileRepository that is passed as the presenter's first constructor argument.
   */
  private final Provider<ProfileRepository> profileSettingsUseCaseProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public CountryChooserDismissiblePresenterFactory(
      MembersInjector<CountryChooserDismissiblePresenter> membersInjector,
      Provider<ProfileRepository> profileSettingsUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // The asserts only check for null when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert profileSettingsUseCaseProvider != null;
    this.profileSettingsUseCaseProvider = profileSettingsUseCaseProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public CountryChooserDismissiblePresenter get() {
    return createPresenter();
  }

  public CountryChooserDismissiblePresenter createPresenter() {
    // Constructor injection comes first. Field and method injection through membersInjector then
    // run on that same instance, which is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CountryChooserDismissiblePresenter(profileSettingsUseCaseProvider.get(), preferencesHelperProvider.get()));
  }

  /**
   * Static entry point that gives the same result as calling the constructor with these three
   * arguments.
   */
  public static Factory<CountryChooserDismissiblePresenter> create(
      MembersInjector<CountryChooserDismissiblePresenter> membersInjector,
      Provider<ProfileRepository> profileSettingsUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new CountryChooserDismissiblePresenterFactory(
        membersInjector, profileSettingsUseCaseProvider, preferencesHelperProvider);
  }
}
