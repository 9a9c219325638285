/*
 * Lists every screen action MyReviewsPresenter can ask of the my-reviews screen. These cover
 * showing and clearing the list, paging, loading and error states, dialogs for picking, removing
 * and confirming reviews, navigation to other screens, and finishing with a result flag.
 */
package store.panda.client.presentation.screens.reviews.myreviews;

import java.util.List;

import store.panda.client.data.model.Review;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.reviews.common.ChangeReviewInfoEntity;
import store.panda.client.presentation.screens.reviews.common.ReviewEntity;

public interface MyReviewsView extends MvpView {
	void showReviews(List<ReviewEntity> items);

	void showReviewPickerDialog(Review review);

	void showLoadingView();

	void showErrorView();

	void applyPagingResult(PagingResult pagingResult);

	void clearAdapter();

	void showRemoveReviewConfirmation(Review review);

	/**
	 * Fully qualified because a different ReviewEntity, the list-item type, is imported above.
	 */
	void showCreateScreen(store.panda.client.presentation.screens.orders.details.model.ReviewEntity review);

	void showEditReviewScreen(Review review);

	/**
	 * The presenter passes false when no review was created. It passes true after a removal
	 * empties the list, or when the created review is not the single published one.
	 */
	void finishThisScreen(boolean reviewAddedOrUpdated);

	void showRemovePendingState();

	void showRemoveErrorAlert();

	void hideReviewProgressDialog();

	void reloadReviews();

	void removeChangeReviewInfo(ChangeReviewInfoEntity changeReviewInfo);

	void showReviewConfirmation(store.panda.client.presentation.screens.orders.details.model.ReviewEntity review);

	void showProductScreen(ProductParams target);
}
