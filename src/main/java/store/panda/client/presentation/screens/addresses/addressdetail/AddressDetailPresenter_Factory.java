/*
 * Makes a new AddressDetailPresenter on every get: createPresenter constructs one, passes it
 * through the members injector held in presenterProvider and returns that instance. get gives the
 * same result typed as Object.
 */
package store.panda.client.presentation.screens.addresses.addressdetail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddressDetailPresenter_Factory implements Factory {
  private final MembersInjector<AddressDetailPresenter> presenterProvider;
  @Override
  public Object get() {
    return createPresenter();
  }

  public AddressDetailPresenter_Factory(MembersInjector<AddressDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public AddressDetailPresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterProvider, new AddressDetailPresenter());
  }

  public static Factory<AddressDetailPresenter> create(MembersInjector<AddressDetailPresenter> presenterProvider) {
    return new AddressDetailPresenter_Factory(presenterProvider);
  }
}
