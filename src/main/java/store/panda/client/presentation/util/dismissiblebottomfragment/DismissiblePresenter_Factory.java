/*
 * Supplies DismissiblePresenter instances: each get() creates one with the no-argument constructor
 * and passes it through the members injector before returning it.
 */
package store.panda.client.presentation.util.dismissiblebottomfragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DismissiblePresenter_Factory implements Factory<DismissiblePresenter> {
    private final MembersInjector<DismissiblePresenter> membersInjector;

    public DismissiblePresenter_Factory(MembersInjector<DismissiblePresenter> membersInjector) {
        // The assert checks only when assertions are enabled, so a null injector is otherwise
        // stored unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<DismissiblePresenter> create(
            MembersInjector<DismissiblePresenter> membersInjector) {
        return new DismissiblePresenter_Factory(membersInjector);
    }

    @Override
    public DismissiblePresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new DismissiblePresenter());
    }
}
