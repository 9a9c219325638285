/*
 * Builds a MainPresenter on each get call by pulling every constructor dependency from its
 * provider, then runs the members injector on the new instance. The constructor stores the
 * injector and nine providers, and the static create method forwards to it unchanged. Provider
 * values are handed to MainPresenter positionally, so the argument order in get must follow
 * MainPresenter's constructor.
 */
package store.panda.client.presentation.screens.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AppShortcutManager;
import store.panda.client.domain.usecase.CartLoader;
import store.panda.client.domain.usecase.CountersManager;
import store.panda.client.domain.usecase.PaymentLinkInteractor;
import store.panda.client.domain.usecase.SplitRequestPolicy;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.delegates.notification.PushNotifications;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainPresenterFactory implements Factory<MainPresenter> {
  // Applied after construction, so any field injection on the presenter happens after its
  // constructor has run.
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<PushNotifications> pushNotificationsProvider;

  private final Provider<WebimChatManager> chatManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<CountersManager> countersManagerProvider;

  private final Provider<CartLoader> cartLoaderProvider;

  private final Provider<PaymentLinkInteractor> paymentLinkInteractorProvider;

  private final Provider<AppShortcutManager> appShortcutManagerProvider;

  private final Provider<InAppUpdateHelper> inAppUpdateHelperProvider;

  private final Provider<SplitRequestPolicy> splitRequestPolicyProvider;

  public MainPresenterFactory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<PushNotifications> pushNotificationsProvider,
      Provider<WebimChatManager> chatManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<CountersManager> countersManagerProvider,
      Provider<CartLoader> cartLoaderProvider,
      Provider<PaymentLinkInteractor> paymentLinkInteractorProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider,
      Provider<InAppUpdateHelper> inAppUpdateHelperProvider,
      Provider<SplitRequestPolicy> splitRequestPolicyProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null is stored and
    // surfaces as a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pushNotificationsProvider != null;
    this.pushNotificationsProvider = pushNotificationsProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert countersManagerProvider != null;
    this.countersManagerProvider = countersManagerProvider;
    assert cartLoaderProvider != null;
    this.cartLoaderProvider = cartLoaderProvider;
    assert paymentLinkInteractorProvider != null;
    this.paymentLinkInteractorProvider = paymentLinkInteractorProvider;
    assert appShortcutManagerProvider != null;
    this.appShortcutManagerProvider = appShortcutManagerProvider;
    assert inAppUpdateHelperProvider != null;
    this.inAppUpdateHelperProvider = inAppUpdateHelperProvider;
    assert splitRequestPolicyProvider != null;
    this.splitRequestPolicyProvider = splitRequestPolicyProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call asks all nine providers for a value and returns the instance that
    // MembersInjectors.injectMembers hands back. The order matters: the InAppUpdateHelper becomes
    // the presenter's navigator, the SplitRequestPolicy its updateChecker, and the
    // AppShortcutManager its tabNavigator, so swapping two arguments of the same type would
    // compile only if the types matched, and these do not.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MainPresenter(
            pushNotificationsProvider.get(),
            chatManagerProvider.get(),
            accountServiceProvider.get(),
            countersManagerProvider.get(),
            cartLoaderProvider.get(),
            paymentLinkInteractorProvider.get(),
            appShortcutManagerProvider.get(),
            inAppUpdateHelperProvider.get(),
            splitRequestPolicyProvider.get()));
  }

  // Same parameters and order as the constructor, so callers can build the factory without naming
  // the class.
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<PushNotifications> pushNotificationsProvider,
      Provider<WebimChatManager> chatManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<CountersManager> countersManagerProvider,
      Provider<CartLoader> cartLoaderProvider,
      Provider<PaymentLinkInteractor> paymentLinkInteractorProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider,
      Provider<InAppUpdateHelper> inAppUpdateHelperProvider,
      Provider<SplitRequestPolicy> splitRequestPolicyProvider) {
    return new MainPresenterFactory(
        membersInjector,
        pushNotificationsProvider,
        chatManagerProvider,
        accountServiceProvider,
        countersManagerProvider,
        cartLoaderProvider,
        paymentLinkInteractorProvider,
        appShortcutManagerProvider,
        inAppUpdateHelperProvider,
        splitRequestPolicyProvider);
  }
}
