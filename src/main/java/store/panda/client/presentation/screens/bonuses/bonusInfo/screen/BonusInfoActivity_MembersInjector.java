/*
 * Sets a BonusInfoActivity's bonusInfoPresenter and alertDialogFactory fields from two providers
 * captured at construction. create wraps the constructor, and injectMembers may be called
 * repeatedly, drawing a new value from each provider every time.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ReviewDialogs;

public final class BonusInfoActivity_MembersInjector implements MembersInjector<BonusInfoActivity> {
  private final Provider<BonusInfoPresenter> presenterProvider;

  private final Provider<ReviewDialogs> alertDialogFactoryProvider;

  public BonusInfoActivity_MembersInjector(
      Provider<BonusInfoPresenter> presenterProvider, Provider<ReviewDialogs> alertDialogFactoryProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert alertDialogFactoryProvider != null;
    this.alertDialogFactoryProvider = alertDialogFactoryProvider;
  }

  public static MembersInjector<BonusInfoActivity> create(
      Provider<BonusInfoPresenter> presenterProvider, Provider<ReviewDialogs> alertDialogFactoryProvider) {
    return new BonusInfoActivity_MembersInjector(presenterProvider, alertDialogFactoryProvider);
  }

  @Override
  public void injectMembers(BonusInfoActivity instance) {
    // A null activity is rejected with a NullPointerException before either provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target fields must not be private, since they are assigned directly from this class.
    instance.bonusInfoPresenter = presenterProvider.get();
    instance.alertDialogFactory = alertDialogFactoryProvider.get();
  }
}
