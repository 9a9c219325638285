/*
 * Dagger factory with no state, so create() always returns one shared instance. Every get() or
 * newInstance() builds a new DiscountUIManager.
 */
package store.panda.client.presentation.delegates.notification;

import dagger.internal.Factory;

public final class ReceiptHandlerFactory implements Factory {
  private static final ReceiptHandlerFactory INSTANCE = new ReceiptHandlerFactory();

  @Override
  public Object get() {
    return newInstance();
  }

  public DiscountUIManager newInstance() {
    return new DiscountUIManager();
  }

  public static Factory<DiscountUIManager> create() {
    return INSTANCE;
  }
}
