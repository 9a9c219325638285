/*
 * Gives a DifferentStartActivity its introPresenter by taking an IntroPresenter from the provider
 * passed to create() or to the constructor.
 */
package store.panda.client.presentation.screens.start;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DifferentStartActivityMembersInjector
    implements MembersInjector<DifferentStartActivity> {

  private final    Provider<IntroPresenter> provider;

  public DifferentStartActivityMembersInjector(Provider<IntroPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static    MembersInjector<DifferentStartActivity> create(
      final Provider<IntroPresenter> provider) {
    return new DifferentStartActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(DifferentStartActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so injecting the same activity twice may replace
    // its presenter with a different instance.
    instance.introPresenter = provider.get();
  }
}
