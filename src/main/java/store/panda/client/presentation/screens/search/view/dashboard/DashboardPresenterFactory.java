/*
 * Builds a new DashboardPresenter on each get(), passing fresh values from four providers into its
 * constructor and then running the members injector on it. create() is a static entry point that
 * wraps the same five dependencies. Scoping is left to the providers, so each get() yields a
 * separate presenter even when the providers hand back shared collaborators.
 */
package store.panda.client.presentation.screens.search.view.dashboard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.mapping.SearchItemsMapper;
import store.panda.client.domain.usecase.SearchHintsUseCase;
import store.panda.client.presentation.screens.search.query.SearchQueryHolder;
import store.panda.client.presentation.util.ScreenWidth;

public final class DashboardPresenterFactory implements Factory<DashboardPresenter> {
  /**
   * Runs after construction, so members it injects are set only after the constructor has
   * finished.
   */
  private final MembersInjector<DashboardPresenter> membersInjector;
  private final Provider<SearchItemsMapper> searchInteractorProvider;
  private final Provider<SearchQueryHolder> searchQueryStreamsProvider;
  private final Provider<ScreenWidth> screenWidthProvider;
  private final Provider<SearchHintsUseCase> searchUseCaseProvider;

  public DashboardPresenterFactory(
      MembersInjector<DashboardPresenter> membersInjector,
      Provider<SearchItemsMapper> searchInteractorProvider,
      Provider<SearchQueryHolder> searchQueryStreamsProvider,
      Provider<ScreenWidth> screenWidthProvider,
      Provider<SearchHintsUseCase> searchUseCaseProvider) {
    // These asserts check only when assertions are enabled; without them a null provider fails
    // later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert searchInteractorProvider != null;
    this.searchInteractorProvider = searchInteractorProvider;
    assert searchQueryStreamsProvider != null;
    this.searchQueryStreamsProvider = searchQueryStreamsProvider;
    assert screenWidthProvider != null;
    this.screenWidthProvider = screenWidthProvider;
    assert searchUseCaseProvider != null;
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  @Override
  public DashboardPresenter get() {
    // Arguments follow the constructor order: mapper, query holder, screen width, then hint use
    // case.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DashboardPresenter(
            searchInteractorProvider.get(),
            searchQueryStreamsProvider.get(),
            screenWidthProvider.get(),
            searchUseCaseProvider.get()));
  }

  public static Factory<DashboardPresenter> create(
      MembersInjector<DashboardPresenter> membersInjector,
      Provider<SearchItemsMapper> searchInteractorProvider,
      Provider<SearchQueryHolder> searchQueryStreamsProvider,
      Provider<ScreenWidth> screenWidthProvider,
      Provider<SearchHintsUseCase> searchUseCaseProvider) {
    return new DashboardPresenterFactory(
        membersInjector,
        searchInteractorProvider,
        searchQueryStreamsProvider,
        screenWidthProvider,
        searchUseCaseProvider);
  }
}
