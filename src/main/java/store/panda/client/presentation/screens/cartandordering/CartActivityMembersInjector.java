/*
 * Gives a CartActivity its wallet payment manager. create wraps a GooglePayDelegate provider, and
 * each injectMembers call takes a fresh value from that provider and puts it in the activity's
 * walletPaymentManager field.
 */
package store.panda.client.presentation.screens.cartandordering;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.presentation.delegates.googlepay.GooglePayDelegate;

public final class CartActivityMembersInjector implements MembersInjector<CartActivity> {
  private final Provider<GooglePayDelegate> androidPayDelegateProvider;

  public CartActivityMembersInjector(Provider<GooglePayDelegate> androidPayDelegateProvider) {
    assert androidPayDelegateProvider != null;
    this.androidPayDelegateProvider = androidPayDelegateProvider;
  }

  public static MembersInjector<CartActivity> create(Provider<GooglePayDelegate> androidPayDelegateProvider) {
    return new CartActivityMembersInjector(androidPayDelegateProvider);
  }

  @Override
  public void injectMembers(CartActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.walletPaymentManager = androidPayDelegateProvider.get();
  }
}
