/*
 * Supplies InsertionProductsPresenter instances. Each get builds a new presenter with the
 * no-argument constructor and runs it through the stored members injector before returning it, so
 * this factory caches nothing.
 */
package store.panda.client.presentation.screens.insertionproducts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InsertionProductsPresenterFactory
  implements Factory<InsertionProductsPresenter> {

  private final MembersInjector<InsertionProductsPresenter> presenterProvider;

  public InsertionProductsPresenterFactory(MembersInjector<InsertionProductsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InsertionProductsPresenter get() {
    return MembersInjectors.injectMembers(
      presenterProvider,
      new InsertionProductsPresenter()
    );
  }

  public static Factory<InsertionProductsPresenter> create(
    MembersInjector<InsertionProductsPresenter> presenterProvider) {
    return new InsertionProductsPresenterFactory(presenterProvider);
  }
}
