/*
 * Fills a BaseProductsFragment's presenter and adapter fields from two providers. injectMembers
 * sets both at once, and the static helpers set one at a time. Instances come from create or the
 * constructor and keep the providers for later calls.
 */
package store.panda.client.presentation.screens.products.base;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.presentation.screens.products.adapter.ProductsAdapter;

public final class BaseProductsFragment_MembersInjector<T extends BaseProductsPresenter>
    implements MembersInjector<BaseProductsFragment<T>> {
  private Provider<T> presenterProvider;
  private Provider<ProductsAdapter> adapterProvider;
  
  public BaseProductsFragment_MembersInjector(
      Provider<T> presenterProvider, Provider<ProductsAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }
  
  public static <T extends BaseProductsPresenter> MembersInjector<BaseProductsFragment<T>> create(
      Provider<T> presenterProvider, Provider<ProductsAdapter> adapterProvider) {
    return new BaseProductsFragment_MembersInjector<T>(presenterProvider, adapterProvider);
  }
  
  @Override
  public void injectMembers(BaseProductsFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
  
  /**
   * Unlike injectMembers, the static helpers do no null check on instance.
   */
  public static <T extends BaseProductsPresenter> void injectPresenter(BaseProductsFragment<T> instance, Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
  
  public static <T extends BaseProductsPresenter> void injectAdapter(BaseProductsFragment<T> instance, Provider<ProductsAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }
}
