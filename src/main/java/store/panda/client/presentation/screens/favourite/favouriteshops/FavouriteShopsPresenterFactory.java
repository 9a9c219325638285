/*
 * Builds presenters: each get call creates a new FavouriteShopsPresenter with the repository from
 * its provider, then runs the members injector on it. create is a static shortcut to the
 * constructor. The asserts reject null dependencies only when Java assertions are enabled.
 */
package store.panda.client.presentation.screens.favourite.favouriteshops;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.ProductRepository;

public final class FavouriteShopsPresenterFactory implements Factory<FavouriteShopsPresenter> {
    private final MembersInjector<FavouriteShopsPresenter> membersInjector;
    private final Provider<ProductRepository> productRepositoryProvider;

    public FavouriteShopsPresenterFactory(MembersInjector<FavouriteShopsPresenter> membersInjector, Provider<ProductRepository> productRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert productRepositoryProvider != null;
        this.productRepositoryProvider = productRepositoryProvider;
    }

    @Override
    public FavouriteShopsPresenter get() {
        // The repository provider is asked again on every get, so whether presenters share one
        // repository depends on that provider.
        return MembersInjectors.injectMembers(membersInjector, new FavouriteShopsPresenter(productRepositoryProvider.get()));
    }

    public static Factory<FavouriteShopsPresenter> create(MembersInjector<FavouriteShopsPresenter> membersInjector, Provider<ProductRepository> productRepositoryProvider) {
        return new FavouriteShopsPresenterFactory(membersInjector, productRepositoryProvider);
    }
}
