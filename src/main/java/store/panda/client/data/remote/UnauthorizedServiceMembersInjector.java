/*
 * A Dagger members injector that fills UnauthorizedService's authRepository field from a provider,
 * calling the provider again on each injection.
 */
package store.panda.client.data.remote;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.domain.interactor.AuthRepository;

public final class UnauthorizedServiceMembersInjector implements MembersInjector<UnauthorizedService> {
  private final Provider<AuthRepository> providerProvider;

  public UnauthorizedServiceMembersInjector(Provider<AuthRepository> providerProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider fails with
    // a NullPointerException at the first injection.
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<UnauthorizedService> create(Provider<AuthRepository> providerProvider) {
    return new UnauthorizedServiceMembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(UnauthorizedService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authRepository = providerProvider.get();
  }
}
