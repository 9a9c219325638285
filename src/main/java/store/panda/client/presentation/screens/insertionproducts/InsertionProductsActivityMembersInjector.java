/*
 * Fills the injected presenter field of InsertionProductsActivity from a Provider. Each
 * injectMembers call asks the provider for a presenter, so whether instances are shared depends on
 * the provider it was built with.
 */
package store.panda.client.presentation.screens.insertionproducts;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InsertionProductsActivityMembersInjector
  implements MembersInjector<InsertionProductsActivity> {

  private final Provider<InsertionProductsPresenter> presenterProvider;

  public InsertionProductsActivityMembersInjector(Provider<InsertionProductsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InsertionProductsActivity> create(
    Provider<InsertionProductsPresenter> presenterProvider) {
    return new InsertionProductsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InsertionProductsActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
