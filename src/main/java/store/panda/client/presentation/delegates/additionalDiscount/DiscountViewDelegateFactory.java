/*
 * Supplies one shared, stateless Dagger factory, obtained through create, whose get builds a new
 * DiscountViewDelegate on every call, so each caller receives its own delegate.
 */
package store.panda.client.presentation.delegates.additionalDiscount;

import dagger.internal.Factory;

public final class DiscountViewDelegateFactory implements Factory<DiscountViewDelegate> {
  private static final DiscountViewDelegateFactory INSTANCE = new DiscountViewDelegateFactory();

  @Override
  public DiscountViewDelegate get() {
    return createDelegate();
  }

  public static Factory<DiscountViewDelegate> create() {
    return INSTANCE;
  }

  public DiscountViewDelegate createDelegate() {
    return new DiscountViewDelegate();
  }
}
