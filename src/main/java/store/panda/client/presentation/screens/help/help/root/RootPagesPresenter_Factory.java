/*
 * Supplies RootPagesPresenter instances for Dagger. Five providers feed the constructor in the
 * order ChatFeatures, WebimChatManager, AccountService, ProductInfoInteractor and HelpRouter, and
 * the members injector then fills any injected fields of the new presenter before get returns it.
 * create only forwards its arguments to the constructor, and every get call builds a new presenter
 * and asks each provider again.
 */
package store.panda.client.presentation.screens.help.help.root;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.ProductInfoInteractor;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.delegates.features.ChatFeatures;
import store.panda.client.presentation.screens.help.help.main.HelpRouter;

public final class RootPagesPresenter_Factory implements Factory<RootPagesPresenter> {
  private final MembersInjector<RootPagesPresenter> membersInjector;
  private final Provider<ChatFeatures> chatFeaturesProvider;
  private final Provider<WebimChatManager> webimChatManagerProvider;
  private final Provider<AccountService> accountServiceProvider;
  private final Provider<ProductInfoInteractor> helpInteractorProvider;
  private final Provider<HelpRouter> routerProvider;

  public RootPagesPresenter_Factory(
      MembersInjector<RootPagesPresenter> membersInjector,
      Provider<ChatFeatures> chatFeaturesProvider,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ProductInfoInteractor> helpInteractorProvider,
      Provider<HelpRouter> routerProvider) {
    // Each assert guards one argument, but only when Java assertions are enabled; with them off,
    // the value is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert chatFeaturesProvider != null;
    this.chatFeaturesProvider = chatFeaturesProvider;
    assert webimChatManagerProvider != null;
    this.webimChatManagerProvider = webimChatManagerProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert helpInteractorProvider != null;
    this.helpInteractorProvider = helpInteractorProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  @Override
  public RootPagesPresenter get() {
    // Java evaluates the constructor arguments left to right, so if one provider throws, the
    // providers after it are not asked and no presenter is built or injected.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RootPagesPresenter(
            chatFeaturesProvider.get(),
            webimChatManagerProvider.get(),
            accountServiceProvider.get(),
            helpInteractorProvider.get(),
            routerProvider.get()));
  }

  public static Factory<RootPagesPresenter> create(
      MembersInjector<RootPagesPresenter> membersInjector,
      Provider<ChatFeatures> chatFeaturesProvider,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ProductInfoInteractor> helpInteractorProvider,
      Provider<HelpRouter> routerProvider) {
    // create adds no caching, so each call returns a separate factory holding the given providers.
    return new RootPagesPresenter_Factory(
        membersInjector,
        chatFeaturesProvider,
        webimChatManagerProvider,
        accountServiceProvider,
        helpInteractorProvider,
        routerProvider);
  }
}
