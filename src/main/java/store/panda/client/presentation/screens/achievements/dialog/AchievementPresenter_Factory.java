/*
 * Builds a presenter for injection. get takes a use case from its provider, constructs the
 * presenter with it, and runs the members injector on the new instance before returning it. Each
 * get call yields a new presenter.
 */
package store.panda.client.presentation.screens.achievements.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.ProfileUseCase;

public final class AchievementPresenter_Factory implements Factory<AchievementPresenter> {
  private final MembersInjector<AchievementPresenter> membersInjector;

  private final Provider<ProfileUseCase> useCaseProvider;

  public AchievementPresenter_Factory(
      MembersInjector<AchievementPresenter> membersInjector, Provider<ProfileUseCase> useCaseProvider) {
    // These checks run only when Java assertions are enabled. Otherwise null arguments are stored
    // and fail later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public AchievementPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new AchievementPresenter(useCaseProvider.get()));
  }

  public static Factory<AchievementPresenter> create(
      MembersInjector<AchievementPresenter> membersInjector,
      Provider<ProfileUseCase> useCaseProvider) {
    return new AchievementPresenter_Factory(membersInjector, useCaseProvider);
  }
}
