/*
 * Fills the userInteractor field of an existing UnauthorizedService with the AccountService from
 * its provider. create wraps one provider, and each injectMembers call performs the assignment.
 */
package store.panda.client.data.remote;

import dagger.MembersInjector;
import javax.inject.Provider;
import store.panda.client.domain.usecase.AccountService;

public final class UnauthorizedService_MembersInjector implements MembersInjector<UnauthorizedService> {
  private final Provider<AccountService> accountServiceProvider;

  public UnauthorizedService_MembersInjector(Provider<AccountService> accountServiceProvider) {
    // The assert only runs when assertions are enabled, so a null provider may otherwise pass here
    // and fail later inside injectMembers.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<UnauthorizedService> create(
      Provider<AccountService> accountServiceProvider) {
    return new UnauthorizedService_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(UnauthorizedService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection, so each instance gets whatever the provider
    // yields at that moment.
    instance.userInteractor = accountServiceProvider.get();
  }
}
