/*
 * Attaches three rating text views and a rating bar to the rating holder's fields, and clears all
 * four on unbind.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ProductRatingViewHolder_ViewBinding implements Unbinder {
    private ProductRatingViewHolder viewHolder;

    public ProductRatingViewHolder_ViewBinding(ProductRatingViewHolder targetViewHolder, View source) {
        this.viewHolder = targetViewHolder;
        // Each of the four lookups throws if its id is missing from the item view or has a
        // different view type. The quoted string names the failing field.
        targetViewHolder.textViewRatingDelivery = Utils.findRequiredViewAsType(source, R.id.textViewRatingDelivery, "field 'textViewRatingDelivery'", TextView.class);
        targetViewHolder.textViewRatingDescription = Utils.findRequiredViewAsType(source, R.id.textViewRatingDescription, "field 'textViewRatingDescription'", TextView.class);
        targetViewHolder.textViewRatingProduct = Utils.findRequiredViewAsType(source, R.id.textViewRatingProduct, "field 'textViewRatingProduct'", TextView.class);
        // This lookup requires a RatingBar at appCompatRatingBarProductRating, rather than a
        // TextView like the three above.
        targetViewHolder.appCompatRatingBarProductRating = Utils.findRequiredViewAsType(source, R.id.appCompatRatingBarProductRating, "field 'appCompatRatingBarProductRating'", RatingBar.class);
    }

    @Override
    public void unbind() {
        ProductRatingViewHolder targetViewHolder = this.viewHolder;
        if (targetViewHolder == null) {
            // A repeat call finds viewHolder already nulled and throws instead of clearing the
            // fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        // Clears all four references so the holder no longer keeps views from the unbound item.
        targetViewHolder.textViewRatingDelivery = null;
        targetViewHolder.textViewRatingDescription = null;
        targetViewHolder.textViewRatingProduct = null;
        targetViewHolder.appCompatRatingBarProductRating = null;
    }
}
