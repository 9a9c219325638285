/*
 * Dagger factory whose get() builds a new SharedFiltersViewModel each call and runs the members
 * injector on it before returning it. The static create method wraps the injector. The
 * constructor's null check is an assert, so it only applies with assertions enabled.
 */
package store.panda.client.presentation.screens.filters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SharedFiltersViewModelFactory implements Factory<SharedFiltersViewModel> {
    private final MembersInjector<SharedFiltersViewModel> viewModelMembersInjector;

    public SharedFiltersViewModelFactory(MembersInjector<SharedFiltersViewModel> viewModelMembersInjector) {
        assert viewModelMembersInjector != null;
        this.viewModelMembersInjector = viewModelMembersInjector;
    }

    @Override
    public SharedFiltersViewModel get() {
        return MembersInjectors.injectMembers(viewModelMembersInjector, new SharedFiltersViewModel());
    }

    public static Factory<SharedFiltersViewModel> create(
            MembersInjector<SharedFiltersViewModel> viewModelMembersInjector) {
        return new SharedFiltersViewModelFactory(viewModelMembersInjector);
    }
}
