package store.panda.client.presentation.screens.orders.details.snapshot;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() creates an OrderSnapshotPresenter with the no-argument constructor, then runs the
 * members injector on it. The field named presenterProvider holds that injector, not a provider.
 */
public final class OrderSnapshotPresenter_Factory implements Factory<OrderSnapshotPresenter> {
    private final MembersInjector<OrderSnapshotPresenter> presenterProvider;

    public OrderSnapshotPresenter_Factory(MembersInjector<OrderSnapshotPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public OrderSnapshotPresenter get() {
        return newPresenter();
    }

    public OrderSnapshotPresenter newPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new OrderSnapshotPresenter());
    }

    public static Factory<OrderSnapshotPresenter> create(MembersInjector<OrderSnapshotPresenter> presenterProvider) {
        return new OrderSnapshotPresenter_Factory(presenterProvider);
    }
}
