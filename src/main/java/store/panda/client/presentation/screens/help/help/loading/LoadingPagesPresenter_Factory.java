/*
 * Builds LoadingPagesPresenter instances for Dagger: get takes a ProductInfoInteractor and a
 * HelpRouter from their providers and passes them to the constructor, then runs the members
 * injector on the new presenter before returning it. Each get call constructs a new presenter, and
 * create is the static entry point that takes the three dependencies.
 */
package store.panda.client.presentation.screens.help.help.loading;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.usecase.ProductInfoInteractor;
import store.panda.client.presentation.screens.help.help.main.HelpRouter;

public final class LoadingPagesPresenter_Factory implements Factory<LoadingPagesPresenter> {
  private final MembersInjector<LoadingPagesPresenter> membersInjector;
  private final Provider<ProductInfoInteractor> helpInteractorProvider;
  private final Provider<HelpRouter> routerProvider;

  public LoadingPagesPresenter_Factory(
      MembersInjector<LoadingPagesPresenter> membersInjector,
      Provider<ProductInfoInteractor> helpInteractorProvider,
      Provider<HelpRouter> routerProvider) {
    // These asserts take effect only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert helpInteractorProvider != null;
    this.helpInteractorProvider = helpInteractorProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  @Override
  public LoadingPagesPresenter get() {
    // Constructor injection comes first and field injection second, so injected fields are not yet
    // set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoadingPagesPresenter(helpInteractorProvider.get(), routerProvider.get()));
  }

  public static Factory<LoadingPagesPresenter> create(
      MembersInjector<LoadingPagesPresenter> membersInjector,
      Provider<ProductInfoInteractor> helpInteractorProvider,
      Provider<HelpRouter> routerProvider) {
    return new LoadingPagesPresenter_Factory(membersInjector, helpInteractorProvider, routerProvider);
  }
}
