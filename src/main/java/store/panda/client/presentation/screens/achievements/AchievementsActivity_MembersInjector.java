/*
 * Writes a presenter from a Dagger Provider into an AchievementsActivity's presenter field.
 * injectMembers takes one presenter from the stored provider on each call.
 */
package store.panda.client.presentation.screens.achievements;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AchievementsActivity_MembersInjector implements MembersInjector<AchievementsActivity> {
  private final Provider<AchievementsPresenter> presenterProvider;

  public AchievementsActivity_MembersInjector(Provider<AchievementsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AchievementsActivity> create(
      Provider<AchievementsPresenter> presenterProvider) {
    return new AchievementsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AchievementsActivity instance) {
    // A null activity is rejected before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
