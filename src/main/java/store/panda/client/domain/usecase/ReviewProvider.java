/*
 * Wraps the review endpoints of PandaApi. Most methods return the endpoint's Observable mapped to
 * the unwrapped ApiResponse data, sometimes narrowed further to a list, and nothing runs until the
 * caller subscribes. toggleLike and reportReview work differently: they subscribe to their request
 * on the io scheduler immediately, change the passed Review in place, and return it through
 * Observable.just. As a result, the returned Observable emits the locally changed review whether
 * or not the server call succeeds.
 */
package store.panda.client.domain.usecase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import store.panda.client.data.model.FeaturedReviews;
import store.panda.client.data.model.Review;
import store.panda.client.data.model.ReviewList;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.BonusHistoryRequest;
import store.panda.client.data.remote.params.CatalogQueryParams;
import store.panda.client.data.remote.params.FilteredQueryParams;
import store.panda.client.data.remote.request.ReviewSubmitRequest;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.response.FeaturedReviewsData;
import store.panda.client.data.remote.response.FiltersResponse;
import store.panda.client.data.remote.response.ReviewHolder;
import store.panda.client.data.remote.response.ReviewPage;

public class ReviewProvider {

    private final PandaApi remoteService;

    public ReviewProvider(PandaApi remoteService) {
        this.remoteService = remoteService;
    }

    /**
     * The request object is turned into query parameters by build() before the call. Only the
     * ReviewList inside the response is emitted.
     */
    public Observable<ReviewList> submitRequest(BonusHistoryRequest request) {
        return remoteService.getMyReviewsV2(request.build())
                .map((Func1<ApiResponse<ReviewList>, ReviewList>) ApiResponse::getData);
    }

    public Observable<ReviewPage> loadItem(String id, FilteredQueryParams params) {
        return remoteService.getProductReviews(id, params.build())
                .map((Func1<ApiResponse<ReviewPage>, ReviewPage>) ApiResponse::getData);
    }

    /**
     * Calls the same endpoint as loadItem, but narrows the emitted ReviewPage to its review list,
     * so callers lose the page's other fields.
     */
    public Observable<List<Review>> loadReviews(String offerId, FilteredQueryParams params) {
        return remoteService.getProductReviews(offerId, params.build())
                .map((Func1<ApiResponse<ReviewPage>, ReviewPage>) ApiResponse::getData)
                .map(ReviewPage::getReviews);
    }

    public Observable<List<FeaturedReviews>> loadList(String id) {
        return remoteService.getFeaturedReviews(id)
                .map((Func1<ApiResponse<FeaturedReviewsData>, FeaturedReviewsData>) ApiResponse::getData)
                .map(FeaturedReviewsData::getList);
    }

    public Observable<EmptyAck> loadSingle(String reviewId) {
        return remoteService.deleteMyReview(reviewId)
                .map((Func1<ApiResponse<EmptyAck>, EmptyAck>) ApiResponse::getData);
    }

    public Observable<ReviewPage> loadAltItem(String id, FilteredQueryParams params) {
        return remoteService.getShopReviews(id, params.build())
                .map((Func1<ApiResponse<ReviewPage>, ReviewPage>) ApiResponse::getData);
    }

    public Observable<FiltersResponse> loadMeta() {
        return remoteService.getReviewFilters()
                .map((Func1<ApiResponse<FiltersResponse>, FiltersResponse>) ApiResponse::getData);
    }

    public Observable<Review> fetchReview(String offerId, ReviewSubmitRequest request) {
        return remoteService.createReview(offerId, request)
                .map(response -> extractReview(response));
    }

    private static Review extractReview(ApiResponse response) {
	return ((ReviewHolder) response.getData()).getReview();
   }

    public Observable<Review> updateReview(String reviewId, ReviewSubmitRequest request) {
        return remoteService.editReview(reviewId, request)
                .map(response -> extractUpdatedReview(response));
    }

    private static Review extractUpdatedReview(ApiResponse response) {
	return ((ReviewHolder) response.getData()).getReview();
   }

    // The request runs in the background while the review is updated locally right away.
    public Observable<Review> toggleLike(Review review) {
        // The subscription is made when toggleLike is called, not when the returned Observable is
        // subscribed. Each call therefore sends exactly one request, even if nobody subscribes to
        // the result.
        remoteService.likeReview(review.getId())
                .subscribeOn(Schedulers.io())
                .subscribe(ReviewProvider::onLikeSuccess, ReviewProvider::onLikeError);
        // The count is adjusted from the old liked flag before that flag is flipped, so swapping
        // these two lines would move the count the wrong way. Example: liked with 5 likes gives 4
        // and not liked; not liked with 5 gives 6 and liked.
        review.setLikesCount(review.getLikesCount() + (review.isLiked() ? -1 : 1));
        review.setLiked(!review.isLiked());
        return Observable.just(review);
    }

    /**
     * Passing an error handler keeps RxJava from throwing OnErrorNotImplementedException when the
     * request fails. The throwable itself is dropped, and the local changes stay as they are.
     */
    private static void onLikeError(Throwable throwable) {
	}

    private static void onLikeSuccess(ApiResponse response) {
	}

    /**
     * Works like toggleLike: the request is subscribed now on the io scheduler, the reported flag
     * is set locally, and the result is emitted immediately. Calling it again sends another
     * request and leaves the flag true.
     */
    public Observable<Review> reportReview(Review review, String title) {
        remoteService.reportReview(review.getId(), title)
                .subscribeOn(Schedulers.io())
                .subscribe(ReviewProvider::onReportSuccess, ReviewProvider::onReportError);
        review.setReported(true);
        return Observable.just(review);
	}

    private static void onReportError(Throwable throwable) {
	}

    private static void onReportSuccess(ApiResponse response) {
	}
}
