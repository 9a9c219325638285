/*
 * Fills the presenter, dialog factory and analytics fields of a ProductOrShopReviewsActivity from
 * three providers kept since construction. Each injectMembers call takes a new value from every
 * provider. The fields are written directly, so they must be visible from this package.
 */
package store.panda.client.presentation.screens.reviews.productshopreviews;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.domain.analytics.events.ReviewAnalyticsManager;
import store.panda.client.presentation.util.ReviewDialogs;

public final class ProductOrShopReviewsActivity_MembersInjector implements MembersInjector<ProductOrShopReviewsActivity> {

	private final Provider<ProductShopReviewsPresenter> presenterProvider;
	/**
	 * The ReviewDialogs value from this provider goes into the activity's alertDialogFactory
	 * field.
	 */
	private final Provider<ReviewDialogs> alertDialogFactoryProvider;
	private final Provider<ReviewAnalyticsManager> reviewAnalyticsManagerProvider;

	public ProductOrShopReviewsActivity_MembersInjector(Provider<ProductShopReviewsPresenter> presenterProvider,
	                                                    Provider<ReviewDialogs> alertDialogFactoryProvider,
	                                                    Provider<ReviewAnalyticsManager> reviewAnalyticsManagerProvider) {
		// These assertions only take effect when enabled at runtime; otherwise a null provider
		// surfaces as a NullPointerException on the first injection.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert alertDialogFactoryProvider != null;
		this.alertDialogFactoryProvider = alertDialogFactoryProvider;
		assert reviewAnalyticsManagerProvider != null;
		this.reviewAnalyticsManagerProvider = reviewAnalyticsManagerProvider;
	}

	public static MembersInjector<ProductOrShopReviewsActivity> create(Provider<ProductShopReviewsPresenter> presenterProvider,
	                                                     Provider<ReviewDialogs> alertDialogFactoryProvider,
	                                                     Provider<ReviewAnalyticsManager> reviewAnalyticsManagerProvider) {
		return new ProductOrShopReviewsActivity_MembersInjector(presenterProvider, alertDialogFactoryProvider, reviewAnalyticsManagerProvider);
	}

	@Override
	public void injectMembers(ProductOrShopReviewsActivity instance) {
		// A null activity fails before any provider is asked for a value.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.productShopReviewsPresenter = presenterProvider.get();
		instance.alertDialogFactory = alertDialogFactoryProvider.get();
		instance.reviewAnalyticsManager = reviewAnalyticsManagerProvider.get();
	}

}
