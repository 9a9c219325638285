/*
 * Renders a review row through a ReviewBinder built once per holder. A full bind passes the
 * entity's review, its getMaxLines value and its getMineReview flag to the binder. A partial bind
 * that carries a payload calls only updateLikeOrReport and does not rebind the rest.
 */
package store.panda.client.presentation.screens.reviews.common.holder;

import android.view.View;

import store.panda.client.domain.analytics.events.ReviewAnalyticsManager;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.reviews.common.ReviewViewEntity;
import store.panda.client.presentation.screens.reviews.review.ReviewBinder;
import store.panda.client.presentation.screens.reviews.review.ReviewEventListener;

public class ReviewItemViewHolder extends ItemViewHolder {

    private final ReviewBinder reviewBinder;

    public ReviewItemViewHolder(final View itemView, final ReviewEventListener itemReviewClickListener,
                                final ReviewAnalyticsManager reviewAnalyticsManager) {
        super(itemView);
        reviewBinder = new ReviewBinder(itemView, itemReviewClickListener, reviewAnalyticsManager);
    }

    @Override
    public void bind(final Object object) {
        bindLike((ReviewViewEntity) object);
    }

    @Override
    public void bindExtra(final Object payload, final Object object) {
        // Payloads other than the like-changed marker are ignored by handlePayload, so such a
        // partial bind updates nothing.
        handlePayload(payload, (ReviewViewEntity) object);
    }

    public void bindLike(final ReviewViewEntity entity) {
        reviewBinder.bind(entity.getReview(), entity.getMaxLines(), entity.getMineReview());
    }

    public void handlePayload(final Object payload, final ReviewViewEntity entity) {
        // Payload is compared by identity with the shared string instance
        if (payload == "like_changed_payload") {
            reviewBinder.updateLikeOrReport(entity.getReview());
        }
    }
}
