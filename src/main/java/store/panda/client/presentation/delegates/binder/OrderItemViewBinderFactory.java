/*
 * Supplies OrderItemViewBinder instances for dependency injection through one shared factory; each
 * get() call builds a new binder with the no-argument constructor.
 */
package store.panda.client.presentation.delegates.binder;

import dagger.internal.Factory;

public final class OrderItemViewBinderFactory implements Factory<OrderItemViewBinder> {
  private static final OrderItemViewBinderFactory INSTANCE = new OrderItemViewBinderFactory();

  @Override 
  public OrderItemViewBinder get() {
    return newInstance();
  }

  public OrderItemViewBinder newInstance() {
    return new OrderItemViewBinder();
  }

  public static Factory<OrderItemViewBinder> create() {
    return INSTANCE;
  }
}
