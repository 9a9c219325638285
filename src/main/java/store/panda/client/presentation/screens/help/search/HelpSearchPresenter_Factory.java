/*
 * Creates HelpSearchPresenter instances for Dagger. get asks five providers, for a
 * ProductInfoInteractor, a HelpSearchResultMapper, an AccountService, ChatFeatures and a
 * SearchAnalyticsManager, and passes the results to the constructor in that order. It then hands
 * the new presenter to the members injector before returning it. create forwards its six arguments
 * unchanged, and the factory keeps no instance between calls, so each get builds a new presenter.
 */
package store.panda.client.presentation.screens.help.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.analytics.events.SearchAnalyticsManager;
import store.panda.client.domain.mapping.HelpSearchResultMapper;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.ProductInfoInteractor;
import store.panda.client.presentation.delegates.features.ChatFeatures;

public final class HelpSearchPresenter_Factory implements Factory<HelpSearchPresenter> {
  private final MembersInjector<HelpSearchPresenter> membersInjector;
  private final Provider<ProductInfoInteractor> helpInteractorProvider;
  /**
   * searchQueryUseCaseProvider supplies a HelpSearchResultMapper, which becomes the second
   * constructor argument.
   */
  private final Provider<HelpSearchResultMapper> searchQueryUseCaseProvider;
  private final Provider<AccountService> accountServiceProvider;
  private final Provider<ChatFeatures> chatFeaturesProvider;
  /**
   * analyticsProvider supplies the SearchAnalyticsManager that the presenter receives last.
   */
  private final Provider<SearchAnalyticsManager> analyticsProvider;

  public HelpSearchPresenter_Factory(
      MembersInjector<HelpSearchPresenter> membersInjector,
      Provider<ProductInfoInteractor> helpInteractorProvider,
      Provider<HelpSearchResultMapper> searchQueryUseCaseProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ChatFeatures> chatFeaturesProvider,
      Provider<SearchAnalyticsManager> analyticsProvider) {
    // The asserts take effect only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert helpInteractorProvider != null;
    this.helpInteractorProvider = helpInteractorProvider;
    assert searchQueryUseCaseProvider != null;
    this.searchQueryUseCaseProvider = searchQueryUseCaseProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert chatFeaturesProvider != null;
    this.chatFeaturesProvider = chatFeaturesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HelpSearchPresenter get() {
    // Arguments are evaluated left to right, so the providers are called in field order; if one
    // throws, the rest are skipped and no presenter is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HelpSearchPresenter(
            helpInteractorProvider.get(),
            searchQueryUseCaseProvider.get(),
            accountServiceProvider.get(),
            chatFeaturesProvider.get(),
            analyticsProvider.get()));
  }

  public static Factory<HelpSearchPresenter> create(
      MembersInjector<HelpSearchPresenter> membersInjector,
      Provider<ProductInfoInteractor> helpInteractorProvider,
      Provider<HelpSearchResultMapper> searchQueryUseCaseProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ChatFeatures> chatFeaturesProvider,
      Provider<SearchAnalyticsManager> analyticsProvider) {
    return new HelpSearchPresenter_Factory(
        membersInjector,
        helpInteractorProvider,
        searchQueryUseCaseProvider,
        accountServiceProvider,
        chatFeaturesProvider,
        analyticsProvider);
  }
}
