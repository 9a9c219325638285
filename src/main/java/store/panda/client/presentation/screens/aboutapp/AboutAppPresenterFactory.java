/*
 * Builds a new AboutAppPresenter on every get or createPresenter call. Three providers supply the
 * constructor arguments, a user data repository, a counters repository and an AboutAppMapper, in
 * that order, and the members injector then fills any injectable fields of the new presenter.
 * Because each call asks the providers again, whether presenters share those dependencies is
 * decided by the providers, not here.
 */
package store.panda.client.presentation.screens.aboutapp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.CountersRepository;
import store.panda.client.domain.interactor.UserDataRepository;
import store.panda.client.domain.mapper.AboutAppMapper;

public final class AboutAppPresenterFactory implements Factory {
  private final MembersInjector<AboutAppPresenter> membersInjector;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<CountersRepository> countersRepositoryProvider;

  /**
   * Provides the AboutAppMapper that becomes the presenter's third constructor argument.
   */
  private final Provider<AboutAppMapper> appSettingsRepositoryProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public AboutAppPresenterFactory(
      MembersInjector<AboutAppPresenter> membersInjector,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<CountersRepository> countersRepositoryProvider,
      Provider<AboutAppMapper> appSettingsRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    assert countersRepositoryProvider != null;
    this.countersRepositoryProvider = countersRepositoryProvider;
    assert appSettingsRepositoryProvider != null;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  public AboutAppPresenter createPresenter() {
    // Providers are called in argument order, user data, counters, then mapper, before the
    // constructor runs, and member injection follows only after construction succeeds; if any
    // provider throws, no presenter is created.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AboutAppPresenter(
            userDataRepositoryProvider.get(),
            countersRepositoryProvider.get(),
            appSettingsRepositoryProvider.get()));
  }

  public static Factory<AboutAppPresenter> create(
      MembersInjector<AboutAppPresenter> membersInjector,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<CountersRepository> countersRepositoryProvider,
      Provider<AboutAppMapper> appSettingsRepositoryProvider) {
    return new AboutAppPresenterFactory(
        membersInjector,
        userDataRepositoryProvider,
        countersRepositoryProvider,
        appSettingsRepositoryProvider);
  }
}
