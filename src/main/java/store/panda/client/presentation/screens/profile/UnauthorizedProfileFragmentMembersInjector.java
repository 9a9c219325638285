/*
 * Sets the signed-out profile fragment's presenter field from a provider whenever injectMembers is
 * called. The fragment reads this field in onActivityCreated.
 */
package store.panda.client.presentation.screens.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnauthorizedProfileFragmentMembersInjector implements MembersInjector<UnauthorizedProfileFragment> {
  private final Provider<UnauthorisedProfilePresenter> presenterProvider;

  public UnauthorizedProfileFragmentMembersInjector(
      Provider<UnauthorisedProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UnauthorizedProfileFragment> create(
      Provider<UnauthorisedProfilePresenter> presenterProvider) {
    return new UnauthorizedProfileFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UnauthorizedProfileFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
