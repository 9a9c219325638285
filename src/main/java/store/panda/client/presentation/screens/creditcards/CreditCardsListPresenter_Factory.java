/*
 * Builds CreditCardsListPresenter objects for the dependency graph. It combines constructor
 * injection of the credit card use case with a member-injection pass that runs afterwards. The
 * component obtains the factory through create, and each get call returns a separate presenter.
 */
package store.panda.client.presentation.screens.creditcards;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.CreditCardUseCase;

/**
 * Each get builds a new CreditCardsListPresenter with a use case from creditCardUseCaseProvider, then
 * applies member injection.
 */
public final class CreditCardsListPresenter_Factory implements Factory<CreditCardsListPresenter> {
  /**
   * Runs only after the constructor returns, so no field it fills is set yet while the presenter
   * constructor executes.
   */
  private final MembersInjector<CreditCardsListPresenter> creditCardsListPresenterMembersInjector;

  private final Provider<CreditCardUseCase> creditCardUseCaseProvider;

  public CreditCardsListPresenter_Factory(
      MembersInjector<CreditCardsListPresenter> creditCardsListPresenterMembersInjector,
      Provider<CreditCardUseCase> creditCardUseCaseProvider) {
    // Asserts take effect only with assertions enabled. In normal runs a null injector or provider
    // is stored silently.
    assert creditCardsListPresenterMembersInjector != null;
    this.creditCardsListPresenterMembersInjector = creditCardsListPresenterMembersInjector;
    assert creditCardUseCaseProvider != null;
    this.creditCardUseCaseProvider = creditCardUseCaseProvider;
  }

  @Override
  public CreditCardsListPresenter get() {
    // creditCardUseCaseProvider.get() is called for every presenter, so whether presenters share a use
    // case depends on that provider.
    return MembersInjectors.injectMembers(
        creditCardsListPresenterMembersInjector,
        new CreditCardsListPresenter(creditCardUseCaseProvider.get()));
  }

  /**
   * Static factory used in place of the constructor. It takes the same two arguments in the same
   * order.
   */
  public static Factory<CreditCardsListPresenter> create(
      MembersInjector<CreditCardsListPresenter> creditCardsListPresenterMembersInjector,
      Provider<CreditCardUseCase> creditCardUseCaseProvider) {
    return new CreditCardsListPresenter_Factory(
        creditCardsListPresenterMembersInjector, creditCardUseCaseProvider);
  }
}
