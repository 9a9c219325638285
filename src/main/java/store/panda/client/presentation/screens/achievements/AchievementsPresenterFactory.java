/*
 * Builds AchievementsPresenter instances on request. The member injector and the use-case provider
 * are both held from construction. Each get call asks the provider for a ProfileUseCase, builds a
 * new presenter from it and runs member injection on that presenter before returning it.
 */
package store.panda.client.presentation.screens.achievements;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.ProfileUseCase;

/**
 * Creates the presenter with the ProfileUseCase from profileUseCaseProvider, then runs member
 * injection on it.
 */
public final class AchievementsPresenterFactory implements Factory<AchievementsPresenter> {
  private final MembersInjector<AchievementsPresenter> membersInjector;
  private final Provider<ProfileUseCase> profileUseCaseProvider;

  public AchievementsPresenterFactory(MembersInjector<AchievementsPresenter> membersInjector, Provider<ProfileUseCase> profileUseCaseProvider) {
    // These asserts only take effect when Java assertions are enabled, so without them a null
    // argument is not rejected here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert profileUseCaseProvider != null;
    this.profileUseCaseProvider = profileUseCaseProvider;
  }

  @Override
  public AchievementsPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AchievementsPresenter(profileUseCaseProvider.get()));
  }

  public static Factory<AchievementsPresenter> create(MembersInjector<AchievementsPresenter> membersInjector, Provider<ProfileUseCase> profileUseCaseProvider) {
    return new AchievementsPresenterFactory(membersInjector, profileUseCaseProvider);
  }
}
