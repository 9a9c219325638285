/*
 * A Dagger members injector for OnBoardingActivity. It keeps one provider for the presenter and
 * one for RxPermissions, and injectMembers writes one value from each into the activity's fields.
 * The activity has to be injected before it uses either field.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Fills the injected fields of OnBoardingActivity from their providers (written in the form of the generated members-injectors).
 */
public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<OnBoardingPresenter> onBoardingPresenterProvider;
  private final Provider<RxPermissions> rxPermissionsProvider;

  public OnBoardingActivity_MembersInjector(Provider<OnBoardingPresenter> onBoardingPresenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
    this.onBoardingPresenterProvider = onBoardingPresenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  /**
   * Does the same as the constructor; each call builds a new injector.
   */
  public static MembersInjector<OnBoardingActivity> create(Provider<OnBoardingPresenter> onBoardingPresenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
    return new OnBoardingActivity_MembersInjector(onBoardingPresenterProvider, rxPermissionsProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // A null activity fails at once, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks both providers again, so what the activity receives depends on how those
    // providers are bound.
    instance.onBoardingPresenter = onBoardingPresenterProvider.get();
    instance.rxPermissions = rxPermissionsProvider.get();
  }
}
