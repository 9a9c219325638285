/*
 * Creates AchievementsPresenter objects for Dagger. get takes a ProfileUseCase from its provider,
 * passes it to the constructor, then runs the members injector on the result. create builds the
 * factory the same way the constructor does.
 */
package store.panda.client.presentation.screens.achievements;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.ProfileUseCase;

public final class AchievementsPresenter_Factory implements Factory<AchievementsPresenter> {
  private final MembersInjector<AchievementsPresenter> membersInjector;

  private final Provider<ProfileUseCase> interactorProvider;

  public AchievementsPresenter_Factory(
      MembersInjector<AchievementsPresenter> membersInjector,
      Provider<ProfileUseCase> interactorProvider) {
    // Both assertions apply only when assertions are enabled. Otherwise a null provider fails at
    // the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AchievementsPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AchievementsPresenter(interactorProvider.get()));
  }

  public static Factory<AchievementsPresenter> create(
      MembersInjector<AchievementsPresenter> membersInjector,
      Provider<ProfileUseCase> interactorProvider) {
    return new AchievementsPresenter_Factory(membersInjector, interactorProvider);
  }
}
