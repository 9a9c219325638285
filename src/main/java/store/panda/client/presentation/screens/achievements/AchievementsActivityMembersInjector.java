/*
 * Hands an AchievementsActivity its presenter: create wraps a presenter provider in this injector,
 * and injectMembers writes a fresh result from that provider into the activity's presenter field.
 */
package store.panda.client.presentation.screens.achievements;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AchievementsActivityMembersInjector implements MembersInjector<AchievementsActivity> {
  private final Provider<AchievementsPresenter> presenterProvider;

  public AchievementsActivityMembersInjector(Provider<AchievementsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AchievementsActivity> create(Provider<AchievementsPresenter> presenterProvider) {
    return new AchievementsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AchievementsActivity instance) {
    // Injecting into null fails at once with a NullPointerException instead of assigning through a
    // null reference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
