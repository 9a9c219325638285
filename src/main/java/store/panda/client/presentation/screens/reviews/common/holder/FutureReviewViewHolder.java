/*
 * Shows a row for a FutureReviewViewEntity by passing its getFutureReview value to a
 * FutureReviewBinder. The binder is created and attached to the item view, together with the click
 * listener, once in the constructor and is then reused for every bind.
 */
package store.panda.client.presentation.screens.reviews.common.holder;

import android.view.View;

import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.reviews.common.FutureReviewViewEntity;
import store.panda.client.presentation.screens.reviews.review.FutureReviewBinder;
import store.panda.client.presentation.screens.reviews.review.OrderItemClickListener;

public class FutureReviewViewHolder extends ItemViewHolder {

    private final FutureReviewBinder reviewBinder;

    public FutureReviewViewHolder(View itemView, OrderItemClickListener clickListener) {
        super(itemView);

        reviewBinder = new FutureReviewBinder();
        reviewBinder.init(itemView, clickListener);
    }

    @Override
    public void bind(Object object) {
        // The adapter must pass only FutureReviewViewEntity items here; any other type causes a
        // ClassCastException.
        bindFuture((FutureReviewViewEntity) object);
    }

    public void bindFuture(FutureReviewViewEntity futureReview) {
        reviewBinder.bindReview(futureReview.getFutureReview());
    }
}
