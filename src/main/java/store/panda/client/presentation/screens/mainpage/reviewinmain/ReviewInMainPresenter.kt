package store.panda.client.presentation.screens.mainpage.reviewinmain

import store.panda.client.domain.analytics.Analytics
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity

/**
 * Both dismiss actions log the same hide event; a rating instead hands off to the review screen.
 */
class ReviewInMainPresenter : BasePresenter<ReviewInMainView>() {

    fun onNotNowClicked() {
        Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_REVIEWS_DIALOG_HIDE)
        view.close()
    }

    fun onCloseClicked() {
        Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_REVIEWS_DIALOG_HIDE)
        view.close()
    }

    fun submitRating(orderId: String, rating: Int) {

        // The review screen is opened first, then the sheet closes itself.
        view.openCreateReview(ReviewEntity.ReviewEntityBuilder()
                .setRating(rating)
                .setOrderId(orderId)
                .build())
        view.close()
    }
}
