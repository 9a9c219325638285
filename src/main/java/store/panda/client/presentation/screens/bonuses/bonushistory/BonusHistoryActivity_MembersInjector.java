/*
 * Fills BonusHistoryActivity's presenter and adapter fields, each from its own provider; the
 * static create is the same as calling the constructor.
 */
package store.panda.client.presentation.screens.bonuses.bonushistory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of BonusHistoryActivity from their providers (written in the form of the generated members-injectors).
 */
public final class BonusHistoryActivity_MembersInjector implements MembersInjector<BonusHistoryActivity> {
  private final Provider<BonusHistoryPresenter> bonusHistoryPresenterProvider;
  private final Provider<BonusHistoryAdapter> bonusHistoryAdapterProvider;

  public BonusHistoryActivity_MembersInjector(Provider<BonusHistoryPresenter> bonusHistoryPresenterProvider, Provider<BonusHistoryAdapter> bonusHistoryAdapterProvider) {
    this.bonusHistoryPresenterProvider = bonusHistoryPresenterProvider;
    this.bonusHistoryAdapterProvider = bonusHistoryAdapterProvider;
  }

  public static MembersInjector<BonusHistoryActivity> create(Provider<BonusHistoryPresenter> bonusHistoryPresenterProvider, Provider<BonusHistoryAdapter> bonusHistoryAdapterProvider) {
    return new BonusHistoryActivity_MembersInjector(bonusHistoryPresenterProvider, bonusHistoryAdapterProvider);
  }

  @Override
  public void injectMembers(BonusHistoryActivity instance) {
    // A null activity fails before either provider is asked, so no half-filled activity results.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, then the adapter. Each get() is a fresh request to its provider,
    // and the direct field writes need both fields to be visible from this package.
    instance.bonusHistoryPresenter = bonusHistoryPresenterProvider.get();
    instance.bonusHistoryAdapter = bonusHistoryAdapterProvider.get();
  }
}
