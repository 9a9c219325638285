/*
 * Binds one row of a review rating filter: either an "all" label or one to five star icons, plus a
 * radio button showing whether the row is selected. A tap reports the row's rating to the
 * listener, with null meaning all ratings.
 */
package ru.cynetro.jin.ui.reviews.filterreviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;

public class FilterReviewsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewStar1)
    ImageView imageViewStar1;
    @BindView(R.id.imageViewStar2)
    ImageView imageViewStar2;
    @BindView(R.id.imageViewStar3)
    ImageView imageViewStar3;
    @BindView(R.id.imageViewStar4)
    ImageView imageViewStar4;
    @BindView(R.id.imageViewStar5)
    ImageView imageViewStar5;
    @BindView(R.id.textViewReviewsFilter)
    TextView textViewReviewsFilter;
    @BindView(R.id.radioButton)
    RadioButton radioButtonReviewsFilter;

    /**
     * The order matters: index i holds star i+1, so bind can show the first N stars by index.
     */
    List<ImageView> imageViewStars = new ArrayList<>();

    OnFilterClickListener filterClickListener;

    public FilterReviewsViewHolder(View holder, OnFilterClickListener onReviewItemClick) {
        super(holder);
        ButterKnife.bind(this, holder);
        filterClickListener = onReviewItemClick;
        imageViewStars.add(imageViewStar1);
        imageViewStars.add(imageViewStar2);
        imageViewStars.add(imageViewStar3);
        imageViewStars.add(imageViewStar4);
        imageViewStars.add(imageViewStar5);
    }

    /**
     * A null rating stands for the "all reviews" option.
     */
    public void bind(Integer rating, boolean isChecket) {
        // Every star is hidden first because recycled holders may still show stars from an earlier
        // row.
        for (ImageView imageView : imageViewStars) {
            imageView.setVisibility(View.GONE);
        }

        if (rating == null) {
            textViewReviewsFilter.setVisibility(View.VISIBLE);
            textViewReviewsFilter.setText(R.string.reviews_filter_all);
        } else {
            textViewReviewsFilter.setVisibility(View.GONE);
            // The loop shows the first rating stars, capped at five: 3 shows stars 1 to 3, 7 shows
            // all five, and 0 or less shows none while the label stays hidden.
            for (int i = 0; i < rating && i < 5; i++) {
                imageViewStars.get(i).setVisibility(View.VISIBLE);
            }
        }
        radioButtonReviewsFilter.setChecked(isChecket);
        // The same rating, null included, goes back to the listener, so callers can tell the "all"
        // row from a star row.
        itemView.setOnClickListener(view -> filterClickListener.onFilterClick(rating));
    }

    public interface OnFilterClickListener {
        void onFilterClick(Integer rating);
    }
}
