/*
 * Fills and clears the holder's view fields. The constructor looks up each view by id in the given
 * source view and stores it on the holder. unbind nulls the same fields and forgets the holder, so
 * a binding can be cleared only once.
 */
package store.panda.client.presentation.screens.reviews.filterreviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

@SuppressWarnings("ALL")
public class FilterReviewsViewHolder_ViewBinding implements Unbinder {
    private FilterReviewsViewHolder target;

    public FilterReviewsViewHolder_ViewBinding(FilterReviewsViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed. A layout lacking one of these ids, or holding the
        // wrong view class there, throws during construction with the quoted field name in the
        // message.
        target.imageViewStar1 = Utils.findRequiredViewAsType(source, R.id.imageViewStar1, "field 'imageViewStar1'", ImageView.class);
        target.imageViewStar2 = Utils.findRequiredViewAsType(source, R.id.imageViewStar2, "field 'imageViewStar2'", ImageView.class);
        target.imageViewStar3 = Utils.findRequiredViewAsType(source, R.id.imageViewStar3, "field 'imageViewStar3'", ImageView.class);
        target.imageViewStar4 = Utils.findRequiredViewAsType(source, R.id.imageViewStar4, "field 'imageViewStar4'", ImageView.class);
        target.imageViewStar5 = Utils.findRequiredViewAsType(source, R.id.imageViewStar5, "field 'imageViewStar5'", ImageView.class);
        target.textViewReviewsFilter = Utils.findRequiredViewAsType(source, R.id.textViewReviewsFilter, "field 'textViewReviewsFilter'", TextView.class);
        target.radioButtonReviewsFilter = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButtonReviewsFilter'", RadioButton.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the holder reachable after the field below is nulled.
        FilterReviewsViewHolder target = this.target;
        if (target == null) {
            // Reached on a second unbind call.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.imageViewStar1 = null;
        target.imageViewStar2 = null;
        target.imageViewStar3 = null;
        target.imageViewStar4 = null;
        target.imageViewStar5 = null;
        target.textViewReviewsFilter = null;
        target.radioButtonReviewsFilter = null;
    }
}
