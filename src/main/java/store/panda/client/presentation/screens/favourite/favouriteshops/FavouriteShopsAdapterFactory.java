/*
 * Supplies adapters: each get call constructs a fresh FavouriteShopsAdapter and runs the stored
 * members injector on it before returning it.
 */
package store.panda.client.presentation.screens.favourite.favouriteshops;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FavouriteShopsAdapterFactory implements Factory<FavouriteShopsAdapter> {
    private final MembersInjector<FavouriteShopsAdapter> membersInjector;

    public FavouriteShopsAdapterFactory(MembersInjector<FavouriteShopsAdapter> membersInjector) {
        // The check only runs when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FavouriteShopsAdapter get() {
        return MembersInjectors.injectMembers(membersInjector, new FavouriteShopsAdapter());
    }

    public static Factory<FavouriteShopsAdapter> create(MembersInjector<FavouriteShopsAdapter> membersInjector) {
        return new FavouriteShopsAdapterFactory(membersInjector);
    }
}
