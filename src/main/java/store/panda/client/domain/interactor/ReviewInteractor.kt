/*
 * Fetches the review dialog state from ApiService and keeps, in PreferencesHelper, the time when
 * saveReviewTime last ran. Callers can use that time to tell whether seven days have passed since
 * then.
 */
package store.panda.client.domain.interactor

import rx.Observable
import store.panda.client.data.local.PreferencesHelper
import store.panda.client.data.remote.ApiService
import store.panda.client.data.remote.response.ReviewInMainResponse as OrderNotification
import java.util.Date
import java.util.concurrent.TimeUnit

class ReviewInteractor(private val pandaoApiService: ApiService,
                       private val preferencesHelper: PreferencesHelper) {

    fun getReviews(): Observable<OrderNotification> {
        return pandaoApiService.reviewsDialogState
                .map { it.data }
    }

    fun isReviewCacheFresh(): Boolean {
        val cacheAge = Date().time - preferencesHelper.getLastReviewTime()
        // Example: a time saved three days ago gives an age of 259,200,000 ms, which is below
        // 604,800,000, so the cache counts as fresh. A stored time in the future gives a negative
        // age and also counts as fresh.
        return cacheAge < intervalMillis
    }

    fun saveReviewTime() {
        preferencesHelper.setLastReviewTime(Date().time)
    }

    private val intervalMillis = TimeUnit.DAYS.toMillis(7)
}
