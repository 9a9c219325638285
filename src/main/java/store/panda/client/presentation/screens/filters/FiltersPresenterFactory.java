/*
 * Dagger factory that builds a new FiltersPresenter on each get(). It takes a ReviewUseCase and a
 * SortTagUseCase from their providers, passes them to the constructor, then runs the members
 * injector on the new presenter before returning it. The static create method builds the factory
 * from the injector and both providers.
 */
package store.panda.client.presentation.screens.filters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.usecase.ReviewUseCase;
import store.panda.client.domain.usecase.SortTagUseCase;

public final class FiltersPresenterFactory implements Factory<FiltersPresenter> {
    private final MembersInjector<FiltersPresenter> membersInjector;

    private final Provider<ReviewUseCase> filtersUseCaseProvider;

    private final Provider<SortTagUseCase> tagUseCaseProvider;

    public FiltersPresenterFactory(
            MembersInjector<FiltersPresenter> membersInjector,
            Provider<ReviewUseCase> filtersUseCaseProvider,
            Provider<SortTagUseCase> tagUseCaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert filtersUseCaseProvider != null;
        this.filtersUseCaseProvider = filtersUseCaseProvider;
        assert tagUseCaseProvider != null;
        this.tagUseCaseProvider = tagUseCaseProvider;
    }

    @Override
    public FiltersPresenter get() {
        // Both providers are asked again on every call, so whether two presenters share use-case
        // instances depends on how those providers are scoped.
        return MembersInjectors.injectMembers(
                membersInjector, new FiltersPresenter(filtersUseCaseProvider.get(), tagUseCaseProvider.get()));
    }

    public static Factory<FiltersPresenter> create(
            MembersInjector<FiltersPresenter> membersInjector,
            Provider<ReviewUseCase> filtersUseCaseProvider,
            Provider<SortTagUseCase> tagUseCaseProvider) {
        return new FiltersPresenterFactory(membersInjector, filtersUseCaseProvider, tagUseCaseProvider);
    }
}
