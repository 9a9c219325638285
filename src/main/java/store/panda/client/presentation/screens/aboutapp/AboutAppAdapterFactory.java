/*
 * Produces AppInfoAdapter instances: each get or createAdapter call constructs a new adapter and
 * runs the held members injector over it before returning it.
 */
package store.panda.client.presentation.screens.aboutapp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AboutAppAdapterFactory implements Factory {
  private final MembersInjector<AppInfoAdapter> membersInjector;

  @Override
  public Object get() {
    return createAdapter();
  }

  public AboutAppAdapterFactory(MembersInjector<AppInfoAdapter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public AppInfoAdapter createAdapter() {
    // MembersInjectors.injectMembers applies the injector to the new object and hands that same
    // object back.
    return MembersInjectors.injectMembers(membersInjector, new AppInfoAdapter());
  }

  public static Factory<AppInfoAdapter> create(MembersInjector<AppInfoAdapter> membersInjector) {
    return new AboutAppAdapterFactory(membersInjector);
  }
}
