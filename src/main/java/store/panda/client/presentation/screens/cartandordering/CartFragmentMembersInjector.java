/*
 * Fills the presenter and adapter fields of an existing CartFragment from two providers. Each
 * injectMembers call asks each provider for a value, so whether fragments share a presenter or
 * adapter depends on those providers.
 */
package store.panda.client.presentation.screens.cartandordering;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CartFragmentMembersInjector implements MembersInjector<CartFragment> {
  private final Provider<CartPresenter> presenterProvider;

  private final Provider<CartAdapter> cartAdapterProvider;

  public CartFragmentMembersInjector(Provider<CartPresenter> presenterProvider, Provider<CartAdapter> cartAdapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert cartAdapterProvider != null;
    this.cartAdapterProvider = cartAdapterProvider;
  }

  public static MembersInjector<CartFragment> create(Provider<CartPresenter> presenterProvider, Provider<CartAdapter> cartAdapterProvider) {
    return new CartFragmentMembersInjector(presenterProvider, cartAdapterProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    // A null fragment fails fast with a descriptive message instead of a bare NullPointerException
    // at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the adapter, so if the adapter provider throws, the
    // fragment keeps the new presenter but no new adapter.
    instance.presenter = presenterProvider.get();
    instance.adapter = cartAdapterProvider.get();
  }
}
