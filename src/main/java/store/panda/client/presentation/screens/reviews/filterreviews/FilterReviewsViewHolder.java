/*
 * Holds the views of one review-filter row: five star images, a filter label and a radio button.
 * The fields are package-visible and left empty here; the matching binding class fills them by id
 * and clears them on unbind.
 */
package store.panda.client.presentation.screens.reviews.filterreviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import store.panda.client.R;

@SuppressWarnings("WeakerAccess")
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

    /**
     * Bound from the id radioButton even though the field name differs.
     */
    @BindView(R.id.radioButton)
    RadioButton radioButtonReviewsFilter;

    protected FilterReviewsViewHolder(View itemView) {
        super(itemView);
    }
}
