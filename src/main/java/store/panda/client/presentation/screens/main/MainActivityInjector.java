/*
 * Sets the four injected fields of a MainActivity from their javax.inject providers. The
 * constructor stores one provider per dependency, and create wraps the constructor. injectMembers
 * asks each provider for a value once per call and assigns it to the matching field, so the
 * activity gets whatever the providers hand out at injection time.
 */
package store.panda.client.presentation.screens.main;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.presentation.delegates.counters.CountersPresenter;
import store.panda.client.presentation.delegates.googlepay.GooglePayDelegate;
import store.panda.client.presentation.util.BottomNavigationManager;

public final class MainActivityInjector implements MembersInjector<MainActivity> {

  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<GooglePayDelegate> googlePayDelegateProvider;

  private final Provider<CountersPresenter> countersPresenterProvider;

  private final Provider<BottomNavigationManager> bottomNavigationManagerProvider;

  public MainActivityInjector(Provider<MainPresenter> mainPresenterProvider,
      Provider<GooglePayDelegate> googlePayDelegateProvider,
      Provider<CountersPresenter> countersPresenterProvider,
      Provider<BottomNavigationManager> bottomNavigationManagerProvider) {
    // The assert checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored silently and fails later with a NullPointerException inside injectMembers.
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
    assert googlePayDelegateProvider != null;
    this.googlePayDelegateProvider = googlePayDelegateProvider;
    assert countersPresenterProvider != null;
    this.countersPresenterProvider = countersPresenterProvider;
    assert bottomNavigationManagerProvider != null;
    this.bottomNavigationManagerProvider = bottomNavigationManagerProvider;
  }

  /**
   * Static factory that only forwards to the constructor, so it keeps the same non-null
   * expectations and the same argument order: presenter, payment delegate, counters presenter,
   * navigation manager.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<GooglePayDelegate> googlePayDelegateProvider,
      Provider<CountersPresenter> countersPresenterProvider,
      Provider<BottomNavigationManager> bottomNavigationManagerProvider) {
    return new MainActivityInjector(mainPresenterProvider, googlePayDelegateProvider, countersPresenterProvider, bottomNavigationManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is queried, so no dependency is created for
    // a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The payment delegate's field name on MainActivity differs from its provider name. The
    // presenter, payment delegate, counters presenter and navigation manager go to mainPresenter,
    // walletPaymentManager, countersPresenter and bottomNavigationManager.
    instance.mainPresenter = mainPresenterProvider.get();
    // The fields are assigned directly, so they must stay non-private and in this package for this
    // assignment to compile.
    instance.walletPaymentManager = googlePayDelegateProvider.get();
    instance.countersPresenter = countersPresenterProvider.get();
    instance.bottomNavigationManager = bottomNavigationManagerProvider.get();
  }
}
