/*
 * Creates a new PromoPresenter from an AuthService provider on each get call and passes it through
 * the members injector before returning it. create is a static wrapper around the constructor,
 * which stores both dependencies.
 */
package store.panda.client.presentation.screens.bonuses.promo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AuthService;

public final class PromoPresenter_Factory implements Factory<PromoPresenter> {
  private final MembersInjector<PromoPresenter> membersInjector;

  private final Provider<AuthService> authServiceProvider;

  public PromoPresenter_Factory(MembersInjector<PromoPresenter> membersInjector,
      Provider<AuthService> authServiceProvider) {
    // These null checks take effect only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public PromoPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new PromoPresenter(authServiceProvider.get()));
  }

  public static Factory<PromoPresenter> create(
      MembersInjector<PromoPresenter> membersInjector,
      Provider<AuthService> authServiceProvider) {
    return new PromoPresenter_Factory(membersInjector, authServiceProvider);
  }
}
