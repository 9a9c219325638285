package store.panda.client.presentation.screens.product.product.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager
import store.panda.client.presentation.screens.product.product.adapter.ProductFeedbackEntity
import store.panda.client.presentation.screens.reviews.review.ReviewBinder
import store.panda.client.presentation.screens.reviews.review.ReviewEventListener

/**
 * One review on the product screen. The row is drawn by ReviewBinder; the product block of the
 * review stays hidden, since the screen already shows that product.
 */
class ProductFeedbackViewHolder(itemView: View,
                                listener: ReviewEventListener,
                                reviewAnalyticsManager: ReviewAnalyticsManager) : RecyclerView.ViewHolder(itemView) {

    private val reviewBinder = ReviewBinder(itemView, listener, reviewAnalyticsManager)

    fun bind(entity: ProductFeedbackEntity) {
        reviewBinder.bind(entity.review, entity.isSetMaxLines, entity.isMineReview, false)
    }
}
