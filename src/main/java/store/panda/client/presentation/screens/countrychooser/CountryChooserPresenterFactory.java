/*
 * Dagger factory that builds a new CountryChooserPresenter on each get call. It passes the profile
 * repository, preferences helper and legal documents interactor to the constructor in that order,
 * then hands the new object to the members injector so that any injected fields are set after
 * construction. Every provider is asked again on each get, so the factory itself shares no
 * presenter between callers. create is a static shorthand for the constructor.
 */
package store.panda.client.presentation.screens.countrychooser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.domain.interactor.LegalDocsInteractor;
import store.panda.client.domain.interactor.ProfileRepository;

public final class CountryChooserPresenterFactory implements Factory<CountryChooserPresenter> {
  private final MembersInjector<CountryChooserPresenter> membersInjector;
  private final Provider<ProfileRepository> profileRepositoryProvider;
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<LegalDocsInteractor> legalDocsInteractorProvider;

  public CountryChooserPresenterFactory(
      MembersInjector<CountryChooserPresenter> membersInjector,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LegalDocsInteractor> legalDocsInteractorProvider) {
    // The asserts apply only when Java assertions are enabled; without them, null providers are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert legalDocsInteractorProvider != null;
    this.legalDocsInteractorProvider = legalDocsInteractorProvider;
  }

  @Override
  public CountryChooserPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the given instance and returns that same
    // instance, so the caller gets a presenter that is both constructed and field-injected.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CountryChooserPresenter(
            profileRepositoryProvider.get(),
            preferencesHelperProvider.get(),
            legalDocsInteractorProvider.get()));
  }

  /**
   * The arguments keep the constructor's order, with the members injector first and then the three
   * constructor dependencies.
   */
  public static Factory<CountryChooserPresenter> create(
      MembersInjector<CountryChooserPresenter> membersInjector,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LegalDocsInteractor> legalDocsInteractorProvider) {
    return new CountryChooserPresenterFactory(membersInjector, profileRepositoryProvider, preferencesHelperProvider, legalDocsInteractorProvider);
  }
}
