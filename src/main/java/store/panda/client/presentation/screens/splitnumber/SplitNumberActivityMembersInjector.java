/*
 * Assigns a SplitNumberActivity's presenter field from a SplitNumberPresenter provider when
 * injectMembers() is called on an activity that already exists.
 */
package store.panda.client.presentation.screens.splitnumber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplitNumberActivityMembersInjector
    implements MembersInjector<SplitNumberActivity> {

  private final    Provider<SplitNumberPresenter> provider;

  public SplitNumberActivityMembersInjector(Provider<SplitNumberPresenter> provider) {
    // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at injectMembers().
    assert provider != null;
    this.provider = provider;
  }

  public static    MembersInjector<SplitNumberActivity> create(
      final Provider<SplitNumberPresenter> provider) {
    return new SplitNumberActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(SplitNumberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
