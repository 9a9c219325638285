package store.panda.client.domain.usecase

import rx.Observable
import store.panda.client.data.local.PreferenceStorage
import store.panda.client.data.remote.PandaApi
import store.panda.client.data.remote.response.ReviewInMainResponse
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Interactor for loading the review-in-main data and tracking when it was last shown.
 */
class ReviewInMainInteractor(
    private val pandaoApiService: PandaApi,
    private val preferencesHelper: PreferenceStorage,
) {

    /**
     *  Duration between each review-in-main shown to the user of 7 days from last shown date.
     */
    private val reviewIntervalMillis = TimeUnit.DAYS.toMillis(7)

    /**
     * Loads the review-in-main data
     */
    fun getReviewInMain(): Observable<ReviewInMainResponse?> {
        return pandaoApiService.getReviewsDialogState().map { it.data }
    }

    /**
     * Returns true if less than reviewIntervalMillis has passed since the review was last shown
     */
    fun isWithinCooldown(): Boolean {
        val nowTime = Date().time
        val lastTime = preferencesHelper.getReviewInMainLastShown()
        // Example: shown 3 days ago is 259,200,000 ms, under 604,800,000, so true. A negative
        // difference, as when the clock moves back, also counts as within cooldown.
        return (nowTime - lastTime) < reviewIntervalMillis
    }

    /**
     * Mark currently showing review as last shown
     */
    fun markReviewShown() {
        // Stores wall-clock milliseconds, the same base isWithinCooldown subtracts from.
        preferencesHelper.setReviewInMainLastShown(Date().time)
    }
}
