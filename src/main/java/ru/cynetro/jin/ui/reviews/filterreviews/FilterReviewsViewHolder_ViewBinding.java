/*
 * Attaches FilterReviewsViewHolder's seven views, five stars, the filter label and the radio
 * button, from the row view. unbind clears them again. Each binding may be unbound only once.
 */
package ru.cynetro.jin.ui.reviews.filterreviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class FilterReviewsViewHolder_ViewBinding<T extends FilterReviewsViewHolder> implements Unbinder {

    protected T target;

    /**
     * The holder's constructor copies these star fields into its list, so they must already be
     * assigned by then.
     */
    public FilterReviewsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imageViewStar1 = Utils.b(source, R.id.imageViewStar1, "field 'imageViewStar1'", ImageView.class);
        target.imageViewStar2 = Utils.b(source, R.id.imageViewStar2, "field 'imageViewStar2'", ImageView.class);
        target.imageViewStar3 = Utils.b(source, R.id.imageViewStar3, "field 'imageViewStar3'", ImageView.class);
        target.imageViewStar4 = Utils.b(source, R.id.imageViewStar4, "field 'imageViewStar4'", ImageView.class);
        target.imageViewStar5 = Utils.b(source, R.id.imageViewStar5, "field 'imageViewStar5'", ImageView.class);
        target.textViewReviewsFilter = Utils.b(source, R.id.textViewReviewsFilter, "field 'textViewReviewsFilter'", TextView.class);
        // The field radioButtonReviewsFilter is bound to the layout ID radioButton; the quoted
        // text names the field.
        target.radioButtonReviewsFilter = Utils.b(source, R.id.radioButton, "field 'radioButtonReviewsFilter'", RadioButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Null means a previous unbind already cleared the bindings; calling again throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After this the holder's imageViewStars list still holds the star views, because only the
        // fields are cleared.
        target.imageViewStar1 = null;
        target.imageViewStar2 = null;
        target.imageViewStar3 = null;
        target.imageViewStar4 = null;
        target.imageViewStar5 = null;
        target.textViewReviewsFilter = null;
        target.radioButtonReviewsFilter = null;
        // Releasing the holder reference marks this binding as used up.
        this.target = null;
    }
}
