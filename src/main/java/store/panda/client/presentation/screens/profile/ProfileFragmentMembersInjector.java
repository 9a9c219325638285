/*
 * Injects the profile fragment's presenter and name-formatter fields from two providers, for a
 * fragment Dagger does not construct itself. create and the constructor only store the providers,
 * and each injectMembers call reads both of them.
 */
package store.panda.client.presentation.screens.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.FullNameFormatter;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<FullNameFormatter> nameFormatterProvider;

  public ProfileFragmentMembersInjector(
      Provider<ProfilePresenter> presenterProvider,
      Provider<FullNameFormatter> nameFormatterProvider) {
    // These assert checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later with a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert nameFormatterProvider != null;
    this.nameFormatterProvider = nameFormatterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilePresenter> presenterProvider,
      Provider<FullNameFormatter> nameFormatterProvider) {
    return new ProfileFragmentMembersInjector(presenterProvider, nameFormatterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.nameFormatter = nameFormatterProvider.get();
  }
}
