package store.panda.client.presentation.screens.creditcards;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.CreditCardUseCase;

/**
 * Each get builds a new CreditCardsListPresenter with a use case from repositoryProvider, then
 * applies member injection.
 */
public final class CreditCardsListPresenter_Factory implements Factory<CreditCardsListPresenter> {
  private final MembersInjector<CreditCardsListPresenter> creditCardsListPresenterMembersInjector;

  private final Provider<CreditCardUseCase> repositoryProvider;

  public CreditCardsListPresenter_Factory(
      MembersInjector<CreditCardsListPresenter> creditCardsListPresenterMembersInjector,
      Provider<CreditCardUseCase> repositoryProvider) {
    // These checks run only with assertions enabled. Otherwise null arguments are stored
    // unchecked.
    assert creditCardsListPresenterMembersInjector != null;
    this.creditCardsListPresenterMembersInjector = creditCardsListPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreditCardsListPresenter get() {
    // repositoryProvider.get() is called for every presenter, so whether presenters share a use
    // case depends on that provider.
    return MembersInjectors.injectMembers(
        creditCardsListPresenterMembersInjector,
        new CreditCardsListPresenter(repositoryProvider.get()));
  }

  public static Factory<CreditCardsListPresenter> create(
      MembersInjector<CreditCardsListPresenter> creditCardsListPresenterMembersInjector,
      Provider<CreditCardUseCase> repositoryProvider) {
    return new CreditCardsListPresenter_Factory(
        creditCardsListPresenterMembersInjector, repositoryProvider);
  }
}
