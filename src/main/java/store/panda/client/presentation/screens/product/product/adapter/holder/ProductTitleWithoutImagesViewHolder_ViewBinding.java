/*
 * Wires each bound field of a ProductTitleWithoutImagesViewHolder to its view in the source view
 * and nulls them on unbind. The required-view helpers throw with the field description if an id is
 * missing or has the wrong type, so the layout must contain every id listed.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductTitleWithoutImagesViewHolder_ViewBinding implements Unbinder {
    private ProductTitleWithoutImagesViewHolder target;

    public ProductTitleWithoutImagesViewHolder_ViewBinding(ProductTitleWithoutImagesViewHolder target, View source) {
        this.target = target;

        target.appCompatRatingBarProductRating = Utils.findRequiredViewAsType(source, R.id.appCompatRatingBarProductRating, "field 'appCompatRatingBarProductRating'", RatingBar.class);
        target.appCompatTextViewProductRating = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductRating, "field 'appCompatTextViewProductRating'", TextView.class);
        target.appCompatTextViewProductTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductTitle, "field 'appCompatTextViewProductTitle'", TextView.class);
        target.viewReviewsPanel = Utils.findRequiredView(source, R.id.viewReviewsPanel, "field 'viewReviewsPanel'");
        // The orders text comes from the appCompatTextViewProductOrders id, not from an id
        // matching the field name.
        target.textViewOrderCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductOrders, "field 'textViewOrderCount'", TextView.class);
        // Plain View lookups, as for spaceRating and buyForPointsLayout, skip the type cast.
        target.spaceRating = Utils.findRequiredView(source, R.id.spaceRating, "field 'spaceRating'");
        target.buttonBuyForPoints = Utils.findRequiredViewAsType(source, R.id.buttonBuyForPoints, "field 'buttonBuyForPoints'", Button.class);
        target.buyForPointsLayout = Utils.findRequiredView(source, R.id.buyForPointsLayout, "field 'buyForPointsLayout'");
    }

    @Override
    public void unbind() {
        ProductTitleWithoutImagesViewHolder target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every field so the holder no longer refers to the views.
        target.appCompatRatingBarProductRating = null;
        target.appCompatTextViewProductRating = null;
        target.appCompatTextViewProductTitle = null;
        target.viewReviewsPanel = null;
        target.textViewOrderCount = null;
        target.spaceRating = null;
        target.buttonBuyForPoints = null;
        target.buyForPointsLayout = null;
    }
}
