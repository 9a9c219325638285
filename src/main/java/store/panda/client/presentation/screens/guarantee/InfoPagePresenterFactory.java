/*
 * Creates InfoPagePresenter instances for dependency injection. get builds a new presenter from
 * the interactor that the provider supplies, then runs the members injector on it, so any injected
 * fields or methods are filled before it is returned.
 */
package store.panda.client.presentation.screens.guarantee;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.ProductInfoInteractor;

public final class InfoPagePresenterFactory implements Factory<InfoPagePresenter> {
  private final MembersInjector<InfoPagePresenter> membersInjector;

  private final Provider<ProductInfoInteractor> interactorProvider;

  public InfoPagePresenterFactory(
      MembersInjector<InfoPagePresenter> membersInjector,
      Provider<ProductInfoInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public InfoPagePresenter get() {
      return MembersInjectors
            .injectMembers(
            membersInjector, new InfoPagePresenter(interactorProvider.get()));
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<InfoPagePresenter> create(
      MembersInjector<InfoPagePresenter> membersInjector,
      Provider<ProductInfoInteractor> interactorProvider) {
      return new InfoPagePresenterFactory(membersInjector, interactorProvider);
  }
}
