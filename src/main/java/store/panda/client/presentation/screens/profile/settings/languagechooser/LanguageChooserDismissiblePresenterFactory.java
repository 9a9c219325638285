/*
 * Builds LanguageChooserDismissiblePresenter instances for Dagger. get delegates to
 * createPresenter, which takes a ProfileRepository, a LanguageManager and a ResourceManager from
 * their providers and passes them, in that order, to the presenter's constructor. It then runs the
 * members injector on the new object before returning it. Each get call builds a new presenter,
 * and the three providers decide whether its dependencies are shared between presenters.
 */
package store.panda.client.presentation.screens.profile.settings.languagechooser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.data.resources.ResourceManager;
import store.panda.client.domain.interactor.LanguageManager;
import store.panda.client.domain.interactor.ProfileRepository;

public final class LanguageChooserDismissiblePresenterFactory implements Factory<LanguageChooserDismissiblePresenter> {
  private final MembersInjector<LanguageChooserDismissiblePresenter> membersInjector;

  /**
   * Supplies the ProfileRepository that is passed as the presenter's first constructor argument.
   */
  private final Provider<ProfileRepository> profileSettingsUseCaseProvider;

  /**
   * Supplies the LanguageManager that is passed as the second constructor argument.
   */
  private final Provider<LanguageManager> languageManagerProvider;

  /**
   * Supplies the ResourceManager that is passed as the third constructor argument.
   */
  private final Provider<ResourceManager> resourceManagerProvider;

  public LanguageChooserDismissiblePresenterFactory(
      MembersInjector<LanguageChooserDismissiblePresenter> membersInjector,
      Provider<ProfileRepository> profileSettingsUseCaseProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // The asserts only check for null when JVM assertions are enabled, so a null provider would
    // fail only when createPresenter calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert profileSettingsUseCaseProvider != null;
    this.profileSettingsUseCaseProvider = profileSettingsUseCaseProvider;
    assert languageManagerProvider != null;
    this.languageManagerProvider = languageManagerProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public LanguageChooserDismissiblePresenter get() {
    return createPresenter();
  }

  public LanguageChooserDismissiblePresenter createPresenter() {
    // The providers are called left to right as the constructor arguments are evaluated. Field and
    // method injection through membersInjector then run on that same instance, which is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LanguageChooserDismissiblePresenter(
            profileSettingsUseCaseProvider.get(), languageManagerProvider.get(), resourceManagerProvider.get()));
  }

  /**
   * Static entry point that gives the same result as calling the constructor with these four
   * arguments in the same order.
   */
  public static Factory<LanguageChooserDismissiblePresenter> create(
      MembersInjector<LanguageChooserDismissiblePresenter> membersInjector,
      Provider<ProfileRepository> profileSettingsUseCaseProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new LanguageChooserDismissiblePresenterFactory(
        membersInjector, profileSettingsUseCaseProvider, languageManagerProvider, resourceManagerProvider);
  }
}
