/*
 * Puts a presenter taken from its provider into BonusesInfoActivity's bonusesInfoPresenter field;
 * the static create builds the same injector as the constructor.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of BonusesInfoActivity from their providers (written in the form of the generated members-injectors).
 */
public final class BonusesInfoActivity_MembersInjector implements MembersInjector<BonusesInfoActivity> {
  private final Provider<BonusesInfoPresenter> bonusesInfoPresenterProvider;

  public BonusesInfoActivity_MembersInjector(Provider<BonusesInfoPresenter> bonusesInfoPresenterProvider) {
    this.bonusesInfoPresenterProvider = bonusesInfoPresenterProvider;
  }

  public static MembersInjector<BonusesInfoActivity> create(Provider<BonusesInfoPresenter> bonusesInfoPresenterProvider) {
    return new BonusesInfoActivity_MembersInjector(bonusesInfoPresenterProvider);
  }

  @Override
  public void injectMembers(BonusesInfoActivity instance) {
    // A null activity fails at once with a NullPointerException, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, and the field is written directly, so it must be visible
    // from this package.
    instance.bonusesInfoPresenter = bonusesInfoPresenterProvider.get();
  }
}
