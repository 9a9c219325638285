package store.panda.client.presentation.screens.reviews.productshopreviews;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.mapping.ReviewsPageMapper;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.ReviewProvider;

/**
 * Builds a presenter from the mapper, the review use case and the account service, then applies
 * member injection.
 */
public final class ProductShopReviewsPresenter_Factory implements Factory<ProductShopReviewsPresenter> {

	private final MembersInjector<ProductShopReviewsPresenter> membersInjector;
	private final Provider<ReviewsPageMapper> productInteractorProvider;
	private final Provider<ReviewProvider> reviewsInteractorProvider;
	/**
	 * The account service provider is kept as filtersInteractorProvider. Only the argument order
	 * in get() ties each provider to its constructor parameter.
	 */
	private final Provider<AccountService> filtersInteractorProvider;

	public ProductShopReviewsPresenter_Factory(
			MembersInjector<ProductShopReviewsPresenter> membersInjector,
			Provider<ReviewsPageMapper> productInteractorProvider,
			Provider<ReviewProvider> reviewsInteractorProvider,
			Provider<AccountService> filtersInteractorProvider) {
		// The asserts are active only with Java assertions enabled.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert productInteractorProvider != null;
		this.productInteractorProvider = productInteractorProvider;
		assert reviewsInteractorProvider != null;
		this.reviewsInteractorProvider = reviewsInteractorProvider;
		assert filtersInteractorProvider != null;
		this.filtersInteractorProvider = filtersInteractorProvider;
	}

	@Override
	public ProductShopReviewsPresenter get() {
		// All three dependencies are fetched on every get(), so each call yields a new presenter.
		return MembersInjectors.injectMembers(
				membersInjector,
				new ProductShopReviewsPresenter(
						productInteractorProvider.get(),
						reviewsInteractorProvider.get(),
						filtersInteractorProvider.get()));
	}

	public static Factory<ProductShopReviewsPresenter> create(
			MembersInjector<ProductShopReviewsPresenter> membersInjector,
			Provider<ReviewsPageMapper> productInteractorProvider,
			Provider<ReviewProvider> reviewsInteractorProvider,
			Provider<AccountService> filtersInteractorProvider) {
		return new ProductShopReviewsPresenter_Factory(
				membersInjector,
				productInteractorProvider,
				reviewsInteractorProvider,
				filtersInteractorProvider);
	}

}
