/*
 * Creates a ProductShopReviewsPresenter on each get() call by reading the page mapper, review
 * provider and account service providers in constructor order and then applying the members
 * injector. Nothing is cached between calls, so each call yields a new presenter with newly
 * fetched dependencies.
 */
package store.panda.client.presentation.screens.reviews.productshopreviews;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.mapping.ReviewsPageMapper;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.ReviewProvider;

public final class ProductShopReviewsPresenter_Factory implements Factory<ProductShopReviewsPresenter> {

	private final MembersInjector<ProductShopReviewsPresenter> membersInjector;
	private final Provider<ReviewsPageMapper> reviewsPageMapperProvider;
	private final Provider<ReviewProvider> reviewsInteractorProvider;
	/**
	 * Only the argument order in get() ties each provider to its constructor parameter.
	 */
	private final Provider<AccountService> accountServiceProvider;

	public ProductShopReviewsPresenter_Factory(
			MembersInjector<ProductShopReviewsPresenter> membersInjector,
			Provider<ReviewsPageMapper> reviewsPageMapperProvider,
			Provider<ReviewProvider> reviewsInteractorProvider,
			Provider<AccountService> accountServiceProvider) {
		// These asserts check for null only when Java assertions are turned on.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert reviewsPageMapperProvider != null;
		this.reviewsPageMapperProvider = reviewsPageMapperProvider;
		assert reviewsInteractorProvider != null;
		this.reviewsInteractorProvider = reviewsInteractorProvider;
		assert accountServiceProvider != null;
		this.accountServiceProvider = accountServiceProvider;
	}

	@Override
	public ProductShopReviewsPresenter get() {
		// Provider values are read in the constructor's parameter order, and the injector runs
		// only after the object is built.
		return MembersInjectors.injectMembers(
				membersInjector,
				new ProductShopReviewsPresenter(
						reviewsPageMapperProvider.get(),
						reviewsInteractorProvider.get(),
						accountServiceProvider.get()));
	}

	/**
	 * Only forwards to the constructor, so the same null assertions apply.
	 */
	public static Factory<ProductShopReviewsPresenter> create(
			MembersInjector<ProductShopReviewsPresenter> membersInjector,
			Provider<ReviewsPageMapper> reviewsPageMapperProvider,
			Provider<ReviewProvider> reviewsInteractorProvider,
			Provider<AccountService> accountServiceProvider) {
		return new ProductShopReviewsPresenter_Factory(
				membersInjector,
				reviewsPageMapperProvider,
				reviewsInteractorProvider,
				accountServiceProvider);
	}

}
