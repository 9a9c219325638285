/*
 * Puts a presenter into AddressDetailActivity's injected field: injectMembers takes one from the
 * provider on each call and assigns it, and rejects a null activity with NullPointerException. The
 * provider check uses assert, so it runs only when assertions are enabled.
 */
package store.panda.client.presentation.screens.addresses.addressdetail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressDetailActivity_MembersInjector
    implements MembersInjector<AddressDetailActivity> {
  private final Provider<AddressDetailPresenter> presenterProvider;

  public AddressDetailActivity_MembersInjector(Provider<AddressDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressDetailActivity> create(
      Provider<AddressDetailPresenter> presenterProvider) {
    return new AddressDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addressDetailPresenter = presenterProvider.get();
  }
}
