/*
 * Produces OrdersWithAvailableProtectionProlongationPresenter objects for injection. get()
 * forwards to createInstance(), which calls the presenter's no-argument constructor and then runs
 * the stored members injector on the result. Fields injected into the presenter are therefore set
 * before anyone receives it.
 */
package store.panda.client.presentation.screens.orders.protection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrdersWithAvailableProtectionProlongationPresenter_Factory implements Factory<OrdersWithAvailableProtectionProlongationPresenter> {
    private final MembersInjector<OrdersWithAvailableProtectionProlongationPresenter> membersInjector;

    @Override
    public OrdersWithAvailableProtectionProlongationPresenter get() {
        return createInstance();
    }

    public OrdersWithAvailableProtectionProlongationPresenter_Factory(MembersInjector<OrdersWithAvailableProtectionProlongationPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public OrdersWithAvailableProtectionProlongationPresenter createInstance() {
        // Nothing is cached here: every get() returns a newly constructed presenter, so two
        // callers never get the same object from this factory.
        return MembersInjectors.injectMembers(
                membersInjector, new OrdersWithAvailableProtectionProlongationPresenter());
    }

    public static Factory<OrdersWithAvailableProtectionProlongationPresenter> create(MembersInjector<OrdersWithAvailableProtectionProlongationPresenter> membersInjector) {
        return new OrdersWithAvailableProtectionProlongationPresenter_Factory(membersInjector);
    }
}
