package store.panda.client.presentation.screens.countrychooser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.domain.interactor.LegalDocsInteractor;
import store.panda.client.domain.interactor.ProfileRepository;

/**
 * Each get() builds a new presenter. Its constructor takes a ProfileRepository, a
 * PreferencesHelper and a LegalDocsInteractor, in that order.
 */
public final class CountryChooserPresenterFactory implements Factory<CountryChooserPresenter> {
  private final MembersInjector<CountryChooserPresenter> membersInjector;
  private final Provider<ProfileRepository> interactorProvider;
  private final Provider<PreferencesHelper> repositoryProvider;

  private final Provider<LegalDocsInteractor> settingsProvider;

  public CountryChooserPresenterFactory(
      MembersInjector<CountryChooserPresenter> membersInjector,
      Provider<ProfileRepository> interactorProvider,
      Provider<PreferencesHelper> repositoryProvider,
      Provider<LegalDocsInteractor> settingsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CountryChooserPresenter get() {
    // Constructor arguments come first and field injection second, so injected fields cannot be
    // used inside the presenter's constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CountryChooserPresenter(
            interactorProvider.get(),
            repositoryProvider.get(),
            settingsProvider.get()));
  }

  public static Factory<CountryChooserPresenter> create(
      MembersInjector<CountryChooserPresenter> membersInjector,
      Provider<ProfileRepository> interactorProvider,
      Provider<PreferencesHelper> repositoryProvider,
      Provider<LegalDocsInteractor> settingsProvider) {
    return new CountryChooserPresenterFactory(membersInjector, interactorProvider, repositoryProvider, settingsProvider);
  }
}
