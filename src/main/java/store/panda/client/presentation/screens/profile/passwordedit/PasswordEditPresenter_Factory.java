/*
 * Builds a PasswordEditPresenter from a ProfileRepository taken from a provider, then applies the
 * members injector to it before returning it. Each get call makes a new presenter, and create is a
 * static shortcut to the constructor.
 */
package store.panda.client.presentation.screens.profile.passwordedit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.ProfileRepository;

public final class PasswordEditPresenter_Factory implements Factory<PasswordEditPresenter> {
  private final MembersInjector<PasswordEditPresenter> membersInjector;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public PasswordEditPresenter_Factory(
      MembersInjector<PasswordEditPresenter> membersInjector,
      Provider<ProfileRepository> profileRepositoryProvider) {
    // These null checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public PasswordEditPresenter get() {
    // The repository is requested from the provider on each get, and member injection runs on the
    // fully built presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PasswordEditPresenter(
            profileRepositoryProvider.get()));
  }

  public static Factory<PasswordEditPresenter> create(
      MembersInjector<PasswordEditPresenter> membersInjector,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new PasswordEditPresenter_Factory(membersInjector, profileRepositoryProvider);
  }
}
