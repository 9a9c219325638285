/*
 * Lets Dagger fill DifferentStartActivity's introPresenter field: create stores the provider, and
 * injectMembers writes a presenter from it into each non-null activity, throwing
 * NullPointerException for null.
 */
package store.panda.client.presentation.screens.start;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DifferentStartActivity_MembersInjector
    implements MembersInjector<DifferentStartActivity> {
  private final Provider<IntroPresenter> introPresenterProvider;

  public DifferentStartActivity_MembersInjector(Provider<IntroPresenter> introPresenterProvider) {
    assert introPresenterProvider != null;
    this.introPresenterProvider = introPresenterProvider;
  }

  public static MembersInjector<DifferentStartActivity> create(
      Provider<IntroPresenter> introPresenterProvider) {
    return new DifferentStartActivity_MembersInjector(introPresenterProvider);
  }

  @Override
  public void injectMembers(DifferentStartActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // onCreate calls attachView on this presenter right after injection, so injection has to come
    // first there.
    instance.introPresenter = introPresenterProvider.get();
  }
}
