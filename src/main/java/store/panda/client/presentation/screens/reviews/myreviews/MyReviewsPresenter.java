/*
 * Drives the my-reviews screen: it pages reviews from ReviewProvider, keeps the built list items
 * in ReviewsManager, and tells MyReviewsView what to show. A first-page load clears both the
 * adapter and the manager's items before the request, and later pages add to them. Edits and
 * removals change the manager first and then redraw from its items. Only the page request is held
 * in the subscription field and cancelled on detach; other async work goes through the base class
 * subscribe.
 */
package store.panda.client.presentation.screens.reviews.myreviews;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.Review;
import store.panda.client.data.model.ReviewPagingResult;
import store.panda.client.data.remote.params.BonusHistoryRequest;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.domain.mapping.ReviewsManager;
import store.panda.client.domain.usecase.ReviewProvider;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.delegates.paging.PagingRequest;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.screens.reviews.common.ChangeReviewInfoEntity;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class MyReviewsPresenter extends BasePresenter<MyReviewsView> {

	private final ReviewsManager myReviewsInteractor;
	private final ReviewProvider reviewsInteractor;

	/**
	 * Holds only the current page load, so a new load or a detach can cancel it.
	 */
	private Subscription subscription;

	public MyReviewsPresenter(ReviewsManager myReviewsInteractor, ReviewProvider reviewsInteractor) {
		this.myReviewsInteractor = myReviewsInteractor;
		this.reviewsInteractor = reviewsInteractor;
	}

	@Override
	protected void onViewDetached() {
		SubscriptionUtils.unsubscribeSafely(subscription);
	}

	public void showReviewList(Review review) {
		// Clearing first keeps rows from an earlier list from staying above the new ones.
		getView().clearAdapter();
		getView().showReviews(myReviewsInteractor.buildItemsForReview(review));
	}

	public void loadFirstPage() {
		loadPage(new PagingRequest());
	}

	public void loadPage(PagingRequest pagingRequest) {
		checkViewAttached();
		// Cancelling the earlier request stops a slow older page from arriving after a newer one.
		SubscriptionUtils.unsubscribeSafely(subscription);
		// A request without an offset is a fresh start, so the loading view is shown and all
		// cached items are dropped; later pages keep them.
		if (!pagingRequest.hasOffset()) {
			getView().showLoadingView();
			getView().clearAdapter();
			myReviewsInteractor.clear();
		}

		// Each request asks for up to 50 reviews starting at the page offset. buildPage runs
		// before observeOn, so only the view calls move to the main thread.
		subscription = reviewsInteractor.submitRequest(new BonusHistoryRequest().limit(50).offset(pagingRequest.getOffset()))
				.map(myReviewsInteractor::buildPage)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ReviewPagingResult>() {

					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable e) {
						ErrorParser.parseError(e);
						getView().showErrorView();
					}

					@Override
					public void onNext(ReviewPagingResult pagingResult) {
						showPage(pagingResult);
					}

					void showPage(ReviewPagingResult page) {
						getView().showReviews(page.getList());
						// The page's offset and total are forwarded as a PagingResult for the
						// view's paging logic.
						getView().applyPagingResult(new PagingResult(page.getOffset(), page.getTotal()));
					}
				});
	}

	public void updateReview(Review review) {
		myReviewsInteractor.replaceReview(review);
		// replaceReview updates the manager's list, and the whole list is sent again rather than a
		// single row.
		getView().showReviews(myReviewsInteractor.getItems());
	}

	public void requestReviewPicker(Review review) {
		getView().showReviewPickerDialog(review);
	}

	public void openProductScreen(ProductParams contactInfo) {
		checkViewAttached();
		getView().showProductScreen(contactInfo);
	}

	public void openReviewConfirmation(ReviewEntity reviewEntity) {
		checkViewAttached();
		getView().showReviewConfirmation(reviewEntity);
	}

	public void onCreateReview(ReviewEntity reviewEntity) {
		// The entity is emitted after a 500 ms delay and then handed to showCreateScreen.
		subscribe(Observable.just(reviewEntity).delay(500L, TimeUnit.MILLISECONDS), getView()::showCreateScreen);
	}

	public void onReviewRemoved(Review review) {
		getView().showRemoveReviewConfirmation(review);
	}

	public void onEditReview(Review review) {
		getView().showEditReviewScreen(review);
	}

	public void removeReview(Review nextReview, Review review) {
		getView().showRemovePendingState();
		// nextReview must not be null because its id is read here; review may be null and only
		// affects the finish check below.
		subscribe(reviewsInteractor.loadSingle(nextReview.getId()), new Subscriber<EmptyAck>() {

			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {
				// The progress dialog is hidden on both the error path and the success path.
				getView().hideReviewProgressDialog();
				getView().showRemoveErrorAlert();
			}

			@Override
			public void onNext(EmptyAck emptyAck) {
				onRemoved(emptyAck);
			}

			void onRemoved(EmptyAck emptyAck) {
				getView().hideReviewProgressDialog();
				myReviewsInteractor.removeReview(nextReview);
				// The screen finishes with true only when no items remain and a review was given.
				// Otherwise the cache is cleared and the view reloads the list.
				if (myReviewsInteractor.getItems().isEmpty() && review != null) {
					getView().finishThisScreen(true);
				} else {
					myReviewsInteractor.clear();
					getView().reloadReviews();
				}
			}
		});
	}


	public void onChangeReviewInfoRemoved(ChangeReviewInfoEntity changeReviewInfo) {
		// refresh runs on the manager before the view removes the notice row.
		myReviewsInteractor.refresh();
		getView().removeChangeReviewInfo(changeReviewInfo);
	}

	public void checkScreenFinish(Review createdReview) {
		// With no created review, the screen finishes with false.
		if (createdReview == null) {
			getView().finishThisScreen(false);
		} else {
			// Example: for a created review R, published [R] finishes with false, while published
			// [S], an empty list or two reviews finishes with true.
			List<Review> reviews = myReviewsInteractor.getPublishedReviews();
			if (reviews.size() != 1) {
				getView().finishThisScreen(true);
				return;
			}
			Review foundReview = reviews.get(0);
			getView().finishThisScreen(!createdReview.equals(foundReview));
		}
	}

}
