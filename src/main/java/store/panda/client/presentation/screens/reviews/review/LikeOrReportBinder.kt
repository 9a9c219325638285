/*
 * Binds the like and report buttons inside one review item view and routes their clicks to the
 * listener. The constructor binds the views with ButterKnife and gets the vibrator service from
 * the item's context. bindReview runs both binders, and each one replaces any earlier click
 * listener with a new one tied to the given review. A like click vibrates, calls the listener and
 * records an analytics event with the optional source.
 */
package store.panda.client.presentation.screens.reviews.review

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.data.model.Review
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager
import store.panda.client.presentation.views.LikeButton

public class LikeOrReportBinder(itemView: View, private val onLikeOrReportClickListener: LikeOrReportListener, private val reviewAnalyticsManager: ReviewAnalyticsManager, private val source: String? = null) {

    @BindView(R.id.like_button)
    public lateinit var likeButton: LikeButton

    @BindView(R.id.report_review)
    public lateinit var imageButtonReport: View

    private val vibrator: Vibrator = itemView.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    init {
        ButterKnife.bind(this, itemView)
    }

    public fun bindReview(review: Review) {
        bindLikeButton(review)
        bindReportButton(review)
    }

    public fun bindLikeButton(review: Review) {
        likeButton.updateLikes(review.isLiked, review.likesCount)
        likeButton.setOnClickListener(
            ( View.OnClickListener  { view: View ->
                vibrate()
                onLikeOrReportClickListener.onLikeClick(review)
                reviewAnalyticsManager.trackReviewLike(review, source)
            })
        )
        // A view event is tracked every time the like button is bound, not when it is clicked.
        reviewAnalyticsManager.trackReviewView(review, source)
    }

    private fun vibrate() {
        // API 26 and later use a one-shot VibrationEffect; older versions use the plain duration
        // call, and both vibrate for 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(50)
        }
    }

    public fun bindReportButton(review: Review) {

        // The report button is hidden on the user's own reviews.
        imageButtonReport.visibility = if (!review.isMyReview) View.VISIBLE else View.GONE

        imageButtonReport.setOnClickListener(
            ( View.OnClickListener  { view: View ->
                onLikeOrReportClickListener.onReportClick(review)
            })
        )
    }

    public fun hideLikeButton() {
        likeButton.visibility = View.GONE
    }

}
