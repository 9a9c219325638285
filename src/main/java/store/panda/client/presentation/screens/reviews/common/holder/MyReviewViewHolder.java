package store.panda.client.presentation.screens.reviews.common.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.reviews.common.MyReviewViewEntity;
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsAdapter.ReviewPickerListener;
import store.panda.client.presentation.screens.reviews.review.ReviewBinder;
import store.panda.client.presentation.screens.reviews.review.ReviewEventListener;

/**
 * Shows one of the user's own reviews. A ReviewBinder created in the constructor renders the
 * review, and tapping the picker image sends that review to a ReviewPickerListener. On each bind
 * the holder first calls unbind on the binder, then binds the new review, then installs a fresh
 * click listener on the picker.
 */
public class MyReviewViewHolder extends ItemViewHolder {

    @BindView(R.id.imageViewPiker)
    ImageView imageViewPiker;

    private final ReviewBinder reviewBinder;
    private final ReviewPickerListener pickerListener;

    public MyReviewViewHolder(View itemView, ReviewEventListener itemReviewClickListener,
                              ReviewPickerListener pickerListener,
                              ReviewAnalyticsManager reviewAnalyticsManager) {
        super(itemView);

        this.pickerListener = pickerListener;

        reviewBinder = new ReviewBinder(itemView, itemReviewClickListener, reviewAnalyticsManager);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object) {
        bindReview((MyReviewViewEntity) object);
    }

    public void bindReview(MyReviewViewEntity entity) {
        reviewBinder.unbind();
        reviewBinder.bind(entity.getReview(), false, true);

        // The lambda captures this call's entity, and the listener is replaced on every bind, so a
        // recycled row's picker reports the item it shows now and not an earlier one.
        imageViewPiker.setOnClickListener(view -> requestPicker(entity, view));
    }

    private void requestPicker(MyReviewViewEntity entity, View view) {
        pickerListener.onReviewPickerRequested(entity.getReview());
    }
}
