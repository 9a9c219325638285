package store.panda.client.presentation.screens.mainpage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.domain.analytics.events.DiscountAnalytics;
import store.panda.client.domain.interactor.FrequencyStore;
import store.panda.client.domain.interactor.SplitRequestFilter;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.interactor.ReviewInteractor;
import store.panda.client.domain.usecase.DiscountInteractor;
import store.panda.client.presentation.util.FiltersStateTracker;
import store.panda.client.presentation.util.PromoBannerLoader;
import store.panda.client.presentation.util.FrequencyCapChecker;

/**
 * Builds a MainCatalogPresenter through its constructor, then hands the new instance to
 * membersInjector so injected fields and methods are filled in afterwards.
 */
public final class MainCatalogPresenterFactory implements Factory<MainCatalogPresenter> {
  private final MembersInjector<MainCatalogPresenter> membersInjector;

  private final Provider<FrequencyCapChecker> utilsProvider;

  private final Provider<FiltersStateTracker> paramsProvider;

  private final Provider<FrequencyStore> interactorProvider;

  private final Provider<ReviewInteractor> repositoryProvider;

  private final Provider<CacheUseCase> dataProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<PromoBannerLoader> mapperProvider;

  private final Provider<DiscountInteractor> settingsProvider;

  private final Provider<DiscountAnalytics> cartProvider;

  private final Provider<PreferencesHelper> sessionProvider;

  private final Provider<SplitRequestFilter> cacheProvider;

  public MainCatalogPresenterFactory(MembersInjector<MainCatalogPresenter> membersInjector,
        Provider<FrequencyCapChecker> utilsProvider,
        Provider<FiltersStateTracker> paramsProvider,
        Provider<FrequencyStore> interactorProvider,
        Provider<ReviewInteractor> repositoryProvider,
        Provider<CacheUseCase> dataProvider,
        Provider<AnalyticsTracker> analyticsProvider,
        Provider<PromoBannerLoader> mapperProvider,
        Provider<DiscountInteractor> settingsProvider,
        Provider<DiscountAnalytics> cartProvider,
        Provider<PreferencesHelper> sessionProvider,
        Provider<SplitRequestFilter> cacheProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails only when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert paramsProvider != null;
    this.paramsProvider = paramsProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public MainCatalogPresenter get() {
    // Arguments are positional, so their order must follow the MainCatalogPresenter constructor.
    // Adding or moving a parameter there needs the same change here and in both parameter lists.
    // Every call builds a new presenter and calls each provider once. Member injection runs only
    // after the constructor returns, so injected members are still unset during construction.
    return MembersInjectors.injectMembers(membersInjector, new MainCatalogPresenter(utilsProvider.get(), paramsProvider.get(), interactorProvider.get(), repositoryProvider.get(), dataProvider.get(), analyticsProvider.get(), mapperProvider.get(), settingsProvider.get(), cartProvider.get(), sessionProvider.get(), cacheProvider.get()));
  }

  /**
   * Same as calling the constructor, with no caching, so each call returns a separate factory.
   */
  public static Factory<MainCatalogPresenter> create(MembersInjector<MainCatalogPresenter> membersInjector,
      Provider<FrequencyCapChecker> utilsProvider,
      Provider<FiltersStateTracker> paramsProvider,
      Provider<FrequencyStore> interactorProvider,
      Provider<ReviewInteractor> repositoryProvider,
      Provider<CacheUseCase> dataProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PromoBannerLoader> mapperProvider,
      Provider<DiscountInteractor> settingsProvider,
      Provider<DiscountAnalytics> cartProvider,
      Provider<PreferencesHelper> sessionProvider,
      Provider<SplitRequestFilter> cacheProvider) {
    return new MainCatalogPresenterFactory(membersInjector, utilsProvider, paramsProvider, interactorProvider, repositoryProvider, dataProvider, analyticsProvider, mapperProvider, settingsProvider, cartProvider, sessionProvider, cacheProvider);
  }
}
