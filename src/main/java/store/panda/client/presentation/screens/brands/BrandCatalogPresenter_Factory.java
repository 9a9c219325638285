/*
 * Builds BrandCatalogPresenter instances. Each get call pulls a ProductBannerInteractor and an
 * AnalyticsTracker from their providers and passes them to the constructor. It then runs the
 * members injector over the new object, so injected fields are set only after construction. The
 * providers are kept for the factory's lifetime, and no presenter is cached here.
 */
package store.panda.client.presentation.screens.brands;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.domain.usecase.ProductBannerInteractor;

public final class BrandCatalogPresenter_Factory implements Factory<BrandCatalogPresenter> {
  private final MembersInjector<BrandCatalogPresenter> membersInjector;
  private final Provider<ProductBannerInteractor> productBannerInteractorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public BrandCatalogPresenter_Factory(
      MembersInjector<BrandCatalogPresenter> membersInjector,
      Provider<ProductBannerInteractor> productBannerInteractorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert productBannerInteractorProvider != null;
    this.productBannerInteractorProvider = productBannerInteractorProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public BrandCatalogPresenter get() {
    // Arguments are resolved left to right, so the interactor is fetched before the tracker.
    return MembersInjectors.injectMembers(membersInjector, new BrandCatalogPresenter(productBannerInteractorProvider.get(), analyticsTrackerProvider.get()));
  }

  public static Factory<BrandCatalogPresenter> create(
      MembersInjector<BrandCatalogPresenter> membersInjector,
      Provider<ProductBannerInteractor> productBannerInteractorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new BrandCatalogPresenter_Factory(membersInjector, productBannerInteractorProvider, analyticsTrackerProvider);
  }
}
