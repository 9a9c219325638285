/*
 * Supplies ProtectionPresenter instances. get() forwards to createInstance(), which calls the
 * no-argument constructor and runs the members injector on the new object before returning it.
 * Each call yields a separate presenter, and nothing is cached here.
 */
package store.panda.client.presentation.screens.orders.protection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProtectionPresenter_Factory implements Factory<ProtectionPresenter> {
  private final MembersInjector<ProtectionPresenter> membersInjector;

  @Override
  public ProtectionPresenter get() {
    return createInstance();
  }

  public ProtectionPresenter_Factory(MembersInjector<ProtectionPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public ProtectionPresenter createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new ProtectionPresenter());
  }

  public static Factory<ProtectionPresenter> create(MembersInjector<ProtectionPresenter> membersInjector) {
    return new ProtectionPresenter_Factory(membersInjector);
  }
}
