/*
 * Supplies RefreshSignal objects for injection. create always returns the one static factory,
 * while each get call builds a new, separate RefreshSignal.
 */
package store.panda.client.presentation.screens.orders.order.screen.item;

import dagger.internal.Factory;

public final class RefreshSignalFactory implements Factory<RefreshSignal> {
    @Override
    public RefreshSignal get() {
        return provideInstance();
    }

    public RefreshSignal provideInstance() {
        return new RefreshSignal();
    }

    private final static RefreshSignalFactory INSTANCE = new RefreshSignalFactory();

    public static Factory<RefreshSignal> create() {
        return INSTANCE;
    }
}
