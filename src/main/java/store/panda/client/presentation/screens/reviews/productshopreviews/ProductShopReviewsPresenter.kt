/*
 * Drives a paged list of product or shop reviews, plus the like and report actions on each review.
 * loadReviews first fetches filter metadata, then passes it to fetchReviews. fetchReviews requests
 * a page of up to 50 reviews, maps it with the page mapper, and pushes filters, items and the
 * paging offset and total to the view. Later pages call fetchReviews directly with a PagingRequest
 * that carries an offset, so the list is not cleared and filters are not shown again. Like and
 * report are only allowed with a complete profile; their failures are only logged, while load
 * failures show the error view.
 */
package store.panda.client.presentation.screens.reviews.productshopreviews

import rx.functions.Action1
import rx.functions.Func1
import timber.log.Timber
import store.panda.client.data.model.Review
import store.panda.client.data.remote.response.ReviewPage
import store.panda.client.data.model.ReviewPagingResult
import store.panda.client.data.remote.response.ReviewFilter
import store.panda.client.data.remote.response.FiltersResponse as ReviewFilters
import store.panda.client.data.remote.params.FilteredQueryParams as ReviewsQuery
import store.panda.client.domain.mapping.ReviewsPageMapper
import store.panda.client.domain.usecase.AccountService as AuthRepository
import store.panda.client.domain.usecase.ReviewProvider
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.delegates.paging.PagingRequest
import store.panda.client.presentation.delegates.paging.PagingResult
import store.panda.client.presentation.product.ProductParams

public class ProductShopReviewsPresenter(
        private val reviewPagingMapper: ReviewsPageMapper,
        private val reviewProvider: ReviewProvider,
        private val authProvider: AuthRepository
): BasePresenter<ProductShopReviewsView>() {

    public fun loadReviews(loadMore: Boolean, reviewFilter: ReviewFilter? , id: String) {

        // If loading metadata fails, the error view is shown and no reviews are fetched; on
        // success the first page is requested with a fresh PagingRequest.
        subscribe(reviewProvider.loadMeta(),
                Action1<ReviewFilters?> { reviewFilters ->
                    fetchReviews(loadMore, reviewFilter, id, PagingRequest(), reviewFilters)
                },
                Action1<Throwable> {
                    getView().showErrorView()
                })

    }

    public fun fetchReviews(loadMore: Boolean, reviewFilter: ReviewFilter?, id: String,
                       request: PagingRequest = PagingRequest(),
                       reviewFilters: ReviewFilters? = null) {

        // Only a request without an offset, meaning the first page, shows the loader and clears
        // the list, so later pages are added to what is already shown.
        if (!request.hasOffset()) {
            getView().showLoadingView()
            getView().clearReviews()
        }

        // A null reviewFilter passes a null id to filter().
        val query: ReviewsQuery = ReviewsQuery().limit(50).offset(request.offset).filter(reviewFilter?.id)

        // loadMore chooses loadAltItem over loadItem for the same id and query; it does not drive
        // paging, which comes from request.
        val observable = if (loadMore) reviewProvider.loadAltItem(id, query) else reviewProvider.loadItem(id, query)

        // Each page is mapped to a ReviewPagingResult. Filters are shown only when reviewFilters
        // came from loadReviews, because direct callers default it to null and skip that step.
        subscribe(
                observable.map(
                        Func1<ReviewPage, ReviewPagingResult> { reviewPagingMapper.map(it) }
                ),
                Action1<ReviewPagingResult> { reviewPage ->
                    reviewFilters?.let { getView().showFilters(it.filters) }
                    getView().showReviews(reviewPage.list)
                    // The mapped offset and total are handed to the view's paging state.
                    getView().applyPagingResult(PagingResult(reviewPage.offset, reviewPage.total))
                },
                Action1<Throwable> {
                    getView().showErrorView()
                }
        )
    }

    public fun openMyReviews(review: Review) {
        getView().showMyReviewsScreen(review)
    }

    public fun toggleLike(review: Review) {
        if (authProvider.isProfileComplete()) {
            // On success the review returned by the provider replaces the old one in the view; on
            // failure the error is only logged.
            subscribe(reviewProvider.toggleLike(review), Action1<Review> { updatedReview -> getView().updateReview(updatedReview) }, LikeErrorLogger)
        } else {
            // This passes true, while reportReview passes false to the same dialog.
            getView().showUnauthorizedAlertDialog(true)
        }
    }

    /**
     * The checks run in order: an incomplete profile shows the sign-in dialog first, then an
     * already reported review shows a message, and only otherwise does the report widget open.
     */
    public fun reportReview(review: Review) {
        if (!authProvider.isProfileComplete()) {
            getView().showUnauthorizedAlertDialog(false)
        } else if (review.isReported) {
            getView().showAlreadyReportedReviewMessage()
        } else {
            getView().showReportReviewWidget(review)
        }
    }

    public fun openAuthorizationScreen() {
        getView().showAuthorizationScreen()
    }

    public fun markAsSpam(review: Review) {
        sendReport(review, "spam")
    }

    public fun markAsInappropriate(review: Review) {
        sendReport(review, "inappropriate")
    }

    /**
     * Sends the given reason string with the review; on success the reported dialog is shown and
     * the returned review replaces the old one.
     */
    private fun sendReport(review: Review, reason: String) {
        subscribe(reviewProvider.reportReview(review, reason), Action1<Review> { updatedReview ->
            getView().showReportedReviewDialog()
            getView().updateReview(updatedReview)
        }, ReportErrorLogger)
    }

    public fun openProductScreen(productParams: ProductParams) {
        getView().showProductScreen(productParams)
    }

    /**
     * Logs report failures through Timber, and the user sees no message.
     */
    private object ReportErrorLogger : Action1<Throwable> {

        override fun call(t: Throwable?) {
            logError(t)
        }

        private fun logError(throwable: Throwable?) {
            Timber.e(throwable)
        }

    }

    /**
     * Works the same as ReportErrorLogger but handles like-toggle failures.
     */
    private object LikeErrorLogger : Action1<Throwable> {

        override fun call(t: Throwable?) {
            logError(t)
        }

        private fun logError(throwable: Throwable?) {
            Timber.e(throwable)
        }

    }

}
