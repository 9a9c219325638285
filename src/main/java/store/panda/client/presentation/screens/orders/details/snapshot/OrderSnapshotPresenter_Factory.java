/*
 * Supplies OrderSnapshotPresenter instances to the dependency graph. Because the presenter's
 * constructor takes no arguments, the stored members injector is the only way this factory gives
 * the presenter its dependencies.
 */
package store.panda.client.presentation.screens.orders.details.snapshot;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() creates an OrderSnapshotPresenter with the no-argument constructor, then runs the
 * members injector on it.
 */
public final class OrderSnapshotPresenter_Factory implements Factory<OrderSnapshotPresenter> {
    private final MembersInjector<OrderSnapshotPresenter> membersInjector;

    public OrderSnapshotPresenter_Factory(MembersInjector<OrderSnapshotPresenter> membersInjector) {
        // This null check runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public OrderSnapshotPresenter get() {
        return newPresenter();
    }

    public OrderSnapshotPresenter newPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new OrderSnapshotPresenter());
    }

    /**
     * Static entry point that gives the same result as calling the constructor.
     */
    public static Factory<OrderSnapshotPresenter> create(MembersInjector<OrderSnapshotPresenter> membersInjector) {
        return new OrderSnapshotPresenter_Factory(membersInjector);
    }
}
