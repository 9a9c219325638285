/*
 * Stores one presenter provider; when injectMembers runs on an OnBoardingPageFragment, it sets the
 * fragment's presenter field from that provider.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of OnBoardingPageFragment from their providers (written in the form of the generated members-injectors).
 */
public final class OnBoardingPageFragment_MembersInjector implements MembersInjector<OnBoardingPageFragment> {
  private final Provider<OnBoardingItemPresenter> presenterProvider;

  public OnBoardingPageFragment_MembersInjector(Provider<OnBoardingItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Does the same as the constructor; each call gives a new injector.
   */
  public static MembersInjector<OnBoardingPageFragment> create(Provider<OnBoardingItemPresenter> presenterProvider) {
    return new OnBoardingPageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingPageFragment instance) {
    // Null targets are rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection takes the presenter from a new get() call.
    instance.presenter = presenterProvider.get();
  }
}
