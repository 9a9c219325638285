/*
 * Fills the three injected fields of a ProductsFragment from Dagger providers. The presenter and
 * adapter are set through the base fragment's injector helpers, which receive the providers
 * themselves, while dialogHelper is assigned directly from its provider's current value. The
 * constructor and create only store the providers, so nothing is fetched from them until
 * injectMembers runs.
 */
package store.panda.client.presentation.screens.products.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.screens.products.adapter.ProductsAdapter;
import store.panda.client.presentation.screens.products.base.BaseProductsFragment_MembersInjector;
import store.panda.client.presentation.util.ReviewDialogs;

public final class ProductsFragmentMembersInjector implements MembersInjector<ProductsFragment> {
  private final Provider<ProductsPresenter> presenterProvider;
  private final Provider<ProductsAdapter> adapterProvider;
  private final Provider<ReviewDialogs> dialogHelperProvider;

  /**
   * The asserts check only when the JVM runs with assertions enabled, so otherwise a null provider
   * is stored and fails later inside injectMembers.
   */
  public ProductsFragmentMembersInjector(Provider<ProductsPresenter> presenterProvider, Provider<ProductsAdapter> adapterProvider, Provider<ReviewDialogs> dialogHelperProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<ProductsFragment> create(Provider<ProductsPresenter> presenterProvider, Provider<ProductsAdapter> adapterProvider, Provider<ReviewDialogs> dialogHelperProvider) {
    return new ProductsFragmentMembersInjector(presenterProvider, adapterProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(ProductsFragment memberInjectionTarget) {
    // A null target fails fast with an explicit message before any provider is touched.
    if (memberInjectionTarget == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseProductsFragment_MembersInjector.injectPresenter(memberInjectionTarget, this.presenterProvider);
    BaseProductsFragment_MembersInjector.injectAdapter(memberInjectionTarget, this.adapterProvider);
    memberInjectionTarget.dialogHelper = this.dialogHelperProvider.get();
  }
}
