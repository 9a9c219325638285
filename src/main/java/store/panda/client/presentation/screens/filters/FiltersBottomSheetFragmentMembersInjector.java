/*
 * Dagger members injector that fills a FiltersBottomSheetFragment's presenter field. On each
 * injectMembers call it asks the provider for a FiltersPresenter, and a null fragment throws
 * NullPointerException.
 */
package store.panda.client.presentation.screens.filters;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FiltersBottomSheetFragmentMembersInjector implements MembersInjector<FiltersBottomSheetFragment> {
    private final Provider<FiltersPresenter> presenterProvider;

    public FiltersBottomSheetFragmentMembersInjector(Provider<FiltersPresenter> presenterProvider) {
        // The assert only runs with JVM assertions enabled, so a null provider otherwise surfaces
        // later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FiltersBottomSheetFragment> create(
            Provider<FiltersPresenter> presenterProvider) {
        return new FiltersBottomSheetFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FiltersBottomSheetFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
