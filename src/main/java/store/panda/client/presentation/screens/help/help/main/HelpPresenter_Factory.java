/*
 * Supplies HelpPresenter instances: get constructs one with a HelpRouter from the router provider,
 * then applies the members injector to it and returns that same object.
 */
package store.panda.client.presentation.screens.help.help.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HelpPresenter_Factory implements Factory<HelpPresenter> {
  private final MembersInjector<HelpPresenter> membersInjector;
  private final Provider<HelpRouter> routerProvider;

  public HelpPresenter_Factory(
      MembersInjector<HelpPresenter> membersInjector, Provider<HelpRouter> routerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  @Override
  public HelpPresenter get() {
    // Each call builds a new presenter; whether presenters share a router depends on the provider
    // that create received.
    return MembersInjectors.injectMembers(membersInjector, new HelpPresenter(routerProvider.get()));
  }

  public static Factory<HelpPresenter> create(
      MembersInjector<HelpPresenter> membersInjector, Provider<HelpRouter> routerProvider) {
    return new HelpPresenter_Factory(membersInjector, routerProvider);
  }
}
