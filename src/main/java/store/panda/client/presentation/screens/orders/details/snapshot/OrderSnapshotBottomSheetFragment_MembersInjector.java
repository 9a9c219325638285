/*
 * Sets the presenter and rxPermissions fields of an OrderSnapshotBottomSheetFragment from two
 * stored providers. Each injectMembers call fetches a fresh value from each provider, the
 * presenter first, and the static create only wraps the constructor.
 */
package store.panda.client.presentation.screens.orders.details.snapshot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSnapshotBottomSheetFragment_MembersInjector implements MembersInjector<OrderSnapshotBottomSheetFragment> {
    private final Provider<OrderSnapshotPresenter> presenterProvider;

    /**
     * RxPermissions is named by its full package here instead of through an import.
     */
    private final Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionsProvider;

    public OrderSnapshotBottomSheetFragment_MembersInjector(
            Provider<OrderSnapshotPresenter> presenterProvider, Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionsProvider) {
        // These null checks on the providers run only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert rxPermissionsProvider != null;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    public static MembersInjector<OrderSnapshotBottomSheetFragment> create(
            Provider<OrderSnapshotPresenter> presenterProvider,
            Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionsProvider) {
        return new OrderSnapshotBottomSheetFragment_MembersInjector(presenterProvider, rxPermissionsProvider);
    }

    @Override
    public void injectMembers(OrderSnapshotBottomSheetFragment instance) {
        // A null fragment is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.rxPermissions = rxPermissionsProvider.get();
    }
}
