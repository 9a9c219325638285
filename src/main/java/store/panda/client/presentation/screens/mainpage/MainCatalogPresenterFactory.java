/*
 * Builds MainCatalogPresenter objects from eleven providers and then runs field injection on each
 * one. The factory keeps one Provider for each constructor argument, plus a MembersInjector. get()
 * pulls a value from every provider, passes the values to the presenter constructor, and hands the
 * new object to the members injector. The injector fills any injected fields before the presenter
 * is returned. create() is a static entry that only forwards its arguments to the constructor.
 */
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

public final class MainCatalogPresenterFactory implements Factory<MainCatalogPresenter> {
  /**
   * Applied only after the presenter constructor has run, so constructor code cannot read any
   * field that this injector fills.
   */
  private final MembersInjector<MainCatalogPresenter> membersInjector;

  private final Provider<FrequencyCapChecker> frequencyCapCheckerProvider;

  private final Provider<FiltersStateTracker> filtersStateTrackerProvider;

  private final Provider<FrequencyStore> frequencyStoreProvider;

  private final Provider<ReviewInteractor> reviewInteractorProvider;

  private final Provider<CacheUseCase> cacheUseCaseProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<PromoBannerLoader> promoBannerLoaderProvider;

  private final Provider<DiscountInteractor> discountInteractorProvider;

  private final Provider<DiscountAnalytics> discountAnalyticsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<SplitRequestFilter> splitRequestFilterProvider;

  /**
   * Every parameter type is distinct, so a provider passed in the wrong position fails to compile
   * instead of silently swapping dependencies.
   */
  public MainCatalogPresenterFactory(MembersInjector<MainCatalogPresenter> membersInjector,
        Provider<FrequencyCapChecker> frequencyCapCheckerProvider,
        Provider<FiltersStateTracker> filtersStateTrackerProvider,
        Provider<FrequencyStore> frequencyStoreProvider,
        Provider<ReviewInteractor> reviewInteractorProvider,
        Provider<CacheUseCase> cacheUseCaseProvider,
        Provider<AnalyticsTracker> analyticsProvider,
        Provider<PromoBannerLoader> promoBannerLoaderProvider,
        Provider<DiscountInteractor> discountInteractorProvider,
        Provider<DiscountAnalytics> discountAnalyticsProvider,
        Provider<PreferencesHelper> preferencesHelperProvider,
        Provider<SplitRequestFilter> splitRequestFilterProvider) {
    // These asserts fire only when the JVM runs with assertions enabled. Otherwise a null provider
    // is stored and fails later, with a NullPointerException, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert frequencyCapCheckerProvider != null;
    this.frequencyCapCheckerProvider = frequencyCapCheckerProvider;
    assert filtersStateTrackerProvider != null;
    this.filtersStateTrackerProvider = filtersStateTrackerProvider;
    assert frequencyStoreProvider != null;
    this.frequencyStoreProvider = frequencyStoreProvider;
    assert reviewInteractorProvider != null;
    this.reviewInteractorProvider = reviewInteractorProvider;
    assert cacheUseCaseProvider != null;
    this.cacheUseCaseProvider = cacheUseCaseProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert promoBannerLoaderProvider != null;
    this.promoBannerLoaderProvider = promoBannerLoaderProvider;
    assert discountInteractorProvider != null;
    this.discountInteractorProvider = discountInteractorProvider;
    assert discountAnalyticsProvider != null;
    this.discountAnalyticsProvider = discountAnalyticsProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert splitRequestFilterProvider != null;
    this.splitRequestFilterProvider = splitRequestFilterProvider;
  }

  @Override
  public MainCatalogPresenter get() {
    // Each provider is asked once per call, left to right, before the constructor runs. A provider
    // that throws stops construction, and no injection happens. The presenter is new on each call,
    // but whether the providers return shared instances depends on how they are bound.
    // MembersInjectors.injectMembers returns the same object it injected.
    return MembersInjectors.injectMembers(membersInjector, new MainCatalogPresenter(frequencyCapCheckerProvider.get(), filtersStateTrackerProvider.get(), frequencyStoreProvider.get(), reviewInteractorProvider.get(), cacheUseCaseProvider.get(), analyticsProvider.get(), promoBannerLoaderProvider.get(), discountInteractorProvider.get(), discountAnalyticsProvider.get(), preferencesHelperProvider.get(), splitRequestFilterProvider.get()));
  }

  /**
   * Takes the same parameters in the same order as the constructor and adds no caching, so each
   * call yields a separate factory.
   */
  public static Factory<MainCatalogPresenter> create(MembersInjector<MainCatalogPresenter> membersInjector,
      Provider<FrequencyCapChecker> frequencyCapCheckerProvider,
      Provider<FiltersStateTracker> filtersStateTrackerProvider,
      Provider<FrequencyStore> frequencyStoreProvider,
      Provider<ReviewInteractor> reviewInteractorProvider,
      Provider<CacheUseCase> cacheUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PromoBannerLoader> promoBannerLoaderProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<DiscountAnalytics> discountAnalyticsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<SplitRequestFilter> splitRequestFilterProvider) {
    return new MainCatalogPresenterFactory(membersInjector, frequencyCapCheckerProvider, filtersStateTrackerProvider, frequencyStoreProvider, reviewInteractorProvider, cacheUseCaseProvider, analyticsProvider, promoBannerLoaderProvider, discountInteractorProvider, discountAnalyticsProvider, preferencesHelperProvider, splitRequestFilterProvider);
  }
}
