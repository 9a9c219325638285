/*
 * Builds a MyReviewsPresenter on each get() call by passing the two providers' values to its
 * constructor and then running the members injector on the new object. No instance is kept, so any
 * scoping is left to whoever wraps the factory.
 */
package store.panda.client.presentation.screens.reviews.myreviews;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.mapping.ReviewsManager;
import store.panda.client.domain.usecase.ReviewProvider;

public final class MyReviewsPresenter_Factory implements Factory<MyReviewsPresenter> {

	private final MembersInjector<MyReviewsPresenter> membersInjector;
	private final Provider<ReviewsManager> myReviewsInteractorProvider;
	private final Provider<ReviewProvider> reviewsInteractorProvider;

	public MyReviewsPresenter_Factory(
			MembersInjector<MyReviewsPresenter> membersInjector,
			Provider<ReviewsManager> myReviewsInteractorProvider,
			Provider<ReviewProvider> reviewsInteractorProvider) {
		// These assertions run only when Java assertions are enabled.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert myReviewsInteractorProvider != null;
		this.myReviewsInteractorProvider = myReviewsInteractorProvider;
		assert reviewsInteractorProvider != null;
		this.reviewsInteractorProvider = reviewsInteractorProvider;
	}

	@Override
	public MyReviewsPresenter get() {
		// injectMembers returns the same presenter after injecting into it, so the caller receives
		// a fully set-up object.
		return MembersInjectors.injectMembers(
				membersInjector,
				new MyReviewsPresenter(
						myReviewsInteractorProvider.get(), reviewsInteractorProvider.get()));
	}

	public static Factory<MyReviewsPresenter> create(
			MembersInjector<MyReviewsPresenter> membersInjector,
			Provider<ReviewsManager> myReviewsInteractorProvider,
			Provider<ReviewProvider> reviewsInteractorProvider) {
		return new MyReviewsPresenter_Factory(
				membersInjector, myReviewsInteractorProvider, reviewsInteractorProvider);
	}

}
