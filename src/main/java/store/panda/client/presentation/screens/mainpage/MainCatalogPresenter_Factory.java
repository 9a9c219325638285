/*
 * Builds a MainCatalogPresenter for the dependency injection graph from one member injector and
 * ten providers. Each get call pulls a value from every provider, passes them to the presenter
 * constructor in a fixed order, then runs the member injector on the new object before returning
 * it. Nothing is cached here, so whether the presenter or its dependencies are shared depends on
 * the providers handed in. create is a static shortcut for the constructor.
 */
package store.panda.client.presentation.screens.mainpage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.domain.analytics.events.DiscountTracker;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.usecase.DiscountInteractor;
import store.panda.client.domain.usecase.HomePromoInteractor;
import store.panda.client.domain.usecase.NewFeatureFlag;
import store.panda.client.domain.usecase.ReviewInMainInteractor;
import store.panda.client.presentation.util.FiltersStateTracker;
import store.panda.client.presentation.util.PromoBannerImageLoader;
import store.panda.client.presentation.util.ViewLimitChecker;

public final class MainCatalogPresenter_Factory
    implements Factory<MainCatalogPresenter> {
  /**
   * Applies field and method injection to the presenter after construction; get runs it last, once
   * the constructor has fully set up the object.
   */
  private final MembersInjector<MainCatalogPresenter> presenterMembersInjector;

  private final Provider<ViewLimitChecker> cartProvider;

  private final Provider<FiltersStateTracker> profileProvider;

  private final Provider<HomePromoInteractor> productProvider;

  private final Provider<NewFeatureFlag> bannerProvider;

  private final Provider<ReviewInMainInteractor> categoryProvider;

  private final Provider<CacheUseCase> searchProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<PromoBannerImageLoader> userProvider;

  private final Provider<DiscountInteractor> settingsProvider;

  private final Provider<DiscountTracker> logProvider;

  /**
   * Parameter order must match the field assignments here and the argument order in get. Each
   * assert rejects a null only when the JVM runs with assertions enabled; otherwise a null is
   * stored and only fails with a NullPointerException when get calls it.
   */
  public MainCatalogPresenter_Factory(
      MembersInjector<MainCatalogPresenter> presenterMembersInjector,
      Provider<ViewLimitChecker> cartProvider,
      Provider<FiltersStateTracker> profileProvider,
      Provider<HomePromoInteractor> productProvider,
      Provider<NewFeatureFlag> bannerProvider,
      Provider<ReviewInMainInteractor> categoryProvider,
      Provider<CacheUseCase> searchProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PromoBannerImageLoader> userProvider,
      Provider<DiscountInteractor> settingsProvider,
      Provider<DiscountTracker> logProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert productProvider != null;
    this.productProvider = productProvider;
    assert bannerProvider != null;
    this.bannerProvider = bannerProvider;
    assert categoryProvider != null;
    this.categoryProvider = categoryProvider;
    assert searchProvider != null;
    this.searchProvider = searchProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert logProvider != null;
    this.logProvider = logProvider;
  }

  @Override
  public MainCatalogPresenter get() {
    // Java evaluates the provider calls left to right, in the order of the presenter constructor's
    // parameters. The presenter is fully constructed before injectMembers receives it, and the
    // injected instance is the one returned.
    return MembersInjectors.injectMembers(
            presenterMembersInjector,
            new MainCatalogPresenter(
                cartProvider.get(),
                profileProvider.get(),
                productProvider.get(),
                bannerProvider.get(),
                categoryProvider.get(),
                searchProvider.get(),
                analyticsProvider.get(),
                userProvider.get(),
                settingsProvider.get(),
                logProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, but it returns the Factory interface type so callers
   * need not depend on this concrete class.
   */
  public static Factory<MainCatalogPresenter> create(
      MembersInjector<MainCatalogPresenter> presenterMembersInjector,
      Provider<ViewLimitChecker> cartProvider,
      Provider<FiltersStateTracker> profileProvider,
      Provider<HomePromoInteractor> productProvider,
      Provider<NewFeatureFlag> bannerProvider,
      Provider<ReviewInMainInteractor> categoryProvider,
      Provider<CacheUseCase> searchProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PromoBannerImageLoader> userProvider,
      Provider<DiscountInteractor> settingsProvider,
      Provider<DiscountTracker> logProvider) {
    return new MainCatalogPresenter_Factory(
        presenterMembersInjector,
        cartProvider,
        profileProvider,
        productProvider,
        bannerProvider,
        categoryProvider,
        searchProvider,
        analyticsProvider,
        userProvider,
        settingsProvider,
        logProvider);
  }
}
