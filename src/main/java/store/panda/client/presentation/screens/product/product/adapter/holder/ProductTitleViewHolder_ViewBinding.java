/*
 * Wires each bound field of a ProductTitleViewHolder to its view in the given source view and
 * clears them again on unbind. Every lookup uses ButterKnife's required-view helpers, which throw
 * when the id is absent or the view has the wrong type. The description string passed in names the
 * field in that error.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductTitleViewHolder_ViewBinding implements Unbinder {
    private ProductTitleViewHolder target;

    public ProductTitleViewHolder_ViewBinding(ProductTitleViewHolder target, View source) {
        this.target = target;

        // The view id and the field name differ here: the id is for the rating bar, assigned to
        // the holder's rating field. Later lines map the orders id to textViewOrderCount.
        target.appCompatRatingBarProductRating = Utils.findRequiredViewAsType(source, R.id.appCompatRatingBarProductRating, "field 'appCompatRatingBarProductRating'", RatingBar.class);
        target.appCompatTextViewProductRating = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductRating, "field 'appCompatTextViewProductRating'", TextView.class);
        target.appCompatTextViewProductTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductTitle, "field 'appCompatTextViewProductTitle'", TextView.class);
        target.viewPagerProductImage = Utils.findRequiredViewAsType(source, R.id.viewPagerProductImage, "field 'viewPagerProductImage'", ViewPager.class);
        target.textViewProductImagesCount = Utils.findRequiredViewAsType(source, R.id.textViewProductImagesCount, "field 'textViewProductImagesCount'", AppCompatTextView.class);
        target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", TextView.class);
        target.textViewDiscount = Utils.findRequiredViewAsType(source, R.id.textViewDiscount, "field 'textViewDiscount'", TextView.class);
        // Kept as a plain View, so no type check is needed.
        target.viewReviewsPanel = Utils.findRequiredView(source, R.id.viewReviewsPanel, "field 'viewReviewsPanel'");
        target.textViewOrderCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductOrders, "field 'textViewOrderCount'", TextView.class);
    }

    /**
     * Each binding can be cleared only once.
     */
    @Override
    public void unbind() {
        ProductTitleViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped first, so any later unbind call hits the check above.
        this.target = null;

        // Nulling each field releases the holder's references to the views.
        target.appCompatRatingBarProductRating = null;
        target.appCompatTextViewProductRating = null;
        target.appCompatTextViewProductTitle = null;
        target.viewPagerProductImage = null;
        target.textViewProductImagesCount = null;
        target.textViewTimer = null;
        target.textViewDiscount = null;
        target.viewReviewsPanel = null;
        target.textViewOrderCount = null;
    }
}
