package store.panda.client.presentation.screens.creditcards;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.CreditCardUseCase;

/**
 * Each get builds a new LinkCardPresenter with a use case from creditCardUseCaseProvider, then applies
 * member injection.
 */
public final class LinkCardPresenter_Factory implements Factory<LinkCardPresenter> {
  private final MembersInjector<LinkCardPresenter> linkCardPresenterMembersInjector;

  private final Provider<CreditCardUseCase> creditCardUseCaseProvider;

  public LinkCardPresenter_Factory(
      MembersInjector<LinkCardPresenter> linkCardPresenterMembersInjector,
      Provider<CreditCardUseCase> creditCardUseCaseProvider) {
    // Checked only when assertions are enabled. Otherwise null arguments pass through.
    assert linkCardPresenterMembersInjector != null;
    this.linkCardPresenterMembersInjector = linkCardPresenterMembersInjector;
    assert creditCardUseCaseProvider != null;
    this.creditCardUseCaseProvider = creditCardUseCaseProvider;
  }

  @Override
  public LinkCardPresenter get() {
    // The use case is fetched per presenter, so its scope is decided by creditCardUseCaseProvider.
    return MembersInjectors.injectMembers(
        linkCardPresenterMembersInjector, new LinkCardPresenter(creditCardUseCaseProvider.get()));
  }

  public static Factory<LinkCardPresenter> create(
      MembersInjector<LinkCardPresenter> linkCardPresenterMembersInjector,
      Provider<CreditCardUseCase> creditCardUseCaseProvider) {
    return new LinkCardPresenter_Factory(
        linkCardPresenterMembersInjector, creditCardUseCaseProvider);
  }
}
