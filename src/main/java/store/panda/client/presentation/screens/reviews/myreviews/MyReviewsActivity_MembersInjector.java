/*
 * Supplies a MyReviewsActivity with its presenter, review-state delegate and analytics manager by
 * writing them straight into its fields. The three providers are kept from construction. Each
 * injectMembers call asks every provider for a value, so whether the activity gets shared or fresh
 * objects depends on how those providers are scoped.
 */
package store.panda.client.presentation.screens.reviews.myreviews;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.domain.analytics.events.ReviewAnalyticsManager;
import store.panda.client.presentation.screens.reviews.common.ReviewStatesDelegate;

public final class MyReviewsActivity_MembersInjector implements MembersInjector<MyReviewsActivity> {

	private final Provider<MyReviewsPresenter> myReviewsPresenterProvider;
	private final Provider<ReviewStatesDelegate> statesDelegateProvider;
	private final Provider<ReviewAnalyticsManager> reviewAnalyticsManagerProvider;

	public MyReviewsActivity_MembersInjector(
			Provider<MyReviewsPresenter> myReviewsPresenterProvider,
			Provider<ReviewStatesDelegate> statesDelegateProvider,
			Provider<ReviewAnalyticsManager> reviewAnalyticsManagerProvider) {
		// These null checks are Java assertions, so they run only when assertions are enabled;
		// otherwise a null provider is stored and fails later with a NullPointerException at
		// get().
		assert myReviewsPresenterProvider != null;
		this.myReviewsPresenterProvider = myReviewsPresenterProvider;
		assert statesDelegateProvider != null;
		this.statesDelegateProvider = statesDelegateProvider;
		assert reviewAnalyticsManagerProvider != null;
		this.reviewAnalyticsManagerProvider = reviewAnalyticsManagerProvider;
	}

	public static MembersInjector<MyReviewsActivity> create(
			Provider<MyReviewsPresenter> myReviewsPresenterProvider,
			Provider<ReviewStatesDelegate> statesDelegateProvider,
			Provider<ReviewAnalyticsManager> reviewAnalyticsManagerProvider) {
		return new MyReviewsActivity_MembersInjector(
				myReviewsPresenterProvider, statesDelegateProvider, reviewAnalyticsManagerProvider);
	}

	@Override
	public void injectMembers(MyReviewsActivity instance) {
		// Null is rejected before any provider is called, so a bad call never triggers provider
		// work.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The fields are assigned directly, so they must stay visible from this package rather
		// than private.
		instance.myReviewsPresenter = myReviewsPresenterProvider.get();
		instance.statesDelegate = statesDelegateProvider.get();
		instance.reviewAnalyticsManager = reviewAnalyticsManagerProvider.get();
	}

}
