/*
 * Fills the fragment's presenter and adapter fields from the two providers given at construction.
 * create is a static shortcut to the constructor. injectMembers asks each provider for a value on
 * every call and rejects a null fragment with NullPointerException.
 */
package store.panda.client.presentation.screens.favourite.favouriteshops;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouriteShopsFragment_MembersInjector implements MembersInjector<FavouriteShopsFragment> {
    private final Provider<FavouriteShopsPresenter> presenterProvider;
    private final Provider<FavouriteShopsAdapter> adapterProvider;

    public FavouriteShopsFragment_MembersInjector(Provider<FavouriteShopsPresenter> presenterProvider, Provider<FavouriteShopsAdapter> adapterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<FavouriteShopsFragment> create(Provider<FavouriteShopsPresenter> presenterProvider, Provider<FavouriteShopsAdapter> adapterProvider) {
        return new FavouriteShopsFragment_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(FavouriteShopsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fragment's fields are package-private, so they can be assigned directly here.
            instance.presenter = presenterProvider.get();
            instance.adapter = adapterProvider.get();
        }
    }
}
