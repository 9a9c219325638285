package store.panda.client.presentation.screens.orders.order.decline;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.presentation.delegates.binder.OrderItemViewBinder;

/**
 * Supplies DeclineAdapter. It passes an OrderItemViewBinder to the constructor and then injects
 * the remaining fields.
 */
public final class DeclineOrderAdapter_Factory implements Factory<DeclineAdapter> {
  private final MembersInjector<DeclineAdapter> membersInjector;

  private final Provider<OrderItemViewBinder> itemBinderProvider;

  public DeclineOrderAdapter_Factory(MembersInjector<DeclineAdapter> membersInjector,
      Provider<OrderItemViewBinder> itemBinderProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert itemBinderProvider != null;
    this.itemBinderProvider = itemBinderProvider;
  }

  @Override
  public DeclineAdapter get() {
    // The constructor runs before membersInjector, so injected fields are still unset while the
    // constructor executes.
    return MembersInjectors.injectMembers(membersInjector, new DeclineAdapter(itemBinderProvider.get()));
  }

  public static Factory<DeclineAdapter> create(
      MembersInjector<DeclineAdapter> membersInjector,
      Provider<OrderItemViewBinder> itemBinderProvider) {
    return new DeclineOrderAdapter_Factory(membersInjector, itemBinderProvider);
  }
}
