/*
 * Supplies one shared, stateless Dagger factory, obtained through create, whose get builds a new
 * AdditionalDiscountVisibility on every call, so nothing is shared between the instances it
 * returns.
 */
package store.panda.client.presentation.delegates.additionalDiscount;

import dagger.internal.Factory;

public final class DiscountPresenterFactory implements Factory<AdditionalDiscountVisibility> {
  private static final DiscountPresenterFactory INSTANCE = new DiscountPresenterFactory();

  @Override
  public AdditionalDiscountVisibility get() {
    return createPresenter();
  }

  public static Factory<AdditionalDiscountVisibility> create() {
    return INSTANCE;
  }

  public AdditionalDiscountVisibility createPresenter() {
    return new AdditionalDiscountVisibility();
  }
}
