/*
 * Declares the calls the product or shop reviews screen accepts. These cover showing, clearing and
 * updating the review list, paging, loading and error states, filters, report and sign-in dialogs,
 * and navigation to the user's reviews, sign-in or a product.
 */
package store.panda.client.presentation.screens.reviews.productshopreviews;

import java.util.List;

import store.panda.client.data.model.Review;
import store.panda.client.data.remote.response.ReviewFilter;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.reviews.common.ReviewEntity;

public interface ProductShopReviewsView extends MvpView {
	void showReviews(List<ReviewEntity> reviewList);

	void showLoadingView();

	void showErrorView();

	void applyPagingResult(PagingResult pagingResult);

	void showReportReviewWidget(Review review);

	/**
	 * The flag is true for a like and false for a report by a user who is not signed in.
	 */
	void showUnauthorizedAlertDialog(boolean isLike);

	void showAuthorizationScreen();

	void showMyReviewsScreen(Review review);

	void showFilters(List<ReviewFilter> reviewFilters);

	void clearReviews();

	void showReportedReviewDialog();

	void updateReview(Review review);

	void showAlreadyReportedReviewMessage();

	void showProductScreen(ProductParams productParams);
}
