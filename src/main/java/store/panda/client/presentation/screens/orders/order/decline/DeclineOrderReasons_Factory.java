package store.panda.client.presentation.screens.orders.order.decline;

import dagger.internal.Factory;

/**
 * Holds no state, so one shared INSTANCE serves all callers, yet each get() returns a new
 * DeclineDataSubject.
 */
public final class DeclineOrderReasons_Factory implements Factory<DeclineDataSubject> {
  private static final DeclineOrderReasons_Factory INSTANCE = new DeclineOrderReasons_Factory();

  @Override
  public DeclineDataSubject get() {
    return new DeclineDataSubject();
  }

  public static Factory<DeclineDataSubject> create() {
    return INSTANCE;
  }
}
