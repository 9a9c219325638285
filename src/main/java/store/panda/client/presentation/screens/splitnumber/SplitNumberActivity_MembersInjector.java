/*
 * Lets Dagger fill SplitNumberActivity's presenter field: create stores the provider, and
 * injectMembers asks it for a presenter for each non-null activity it is given.
 */
package store.panda.client.presentation.screens.splitnumber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplitNumberActivity_MembersInjector implements MembersInjector<SplitNumberActivity> {
  private final Provider<SplitNumberPresenter> presenterProvider;

  public SplitNumberActivity_MembersInjector(Provider<SplitNumberPresenter> presenterProvider) {
    // The assert checks only when assertions are enabled; without them a null provider is stored
    // and the failure shows up at the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplitNumberActivity> create(
      Provider<SplitNumberPresenter> presenterProvider) {
    return new SplitNumberActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplitNumberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
