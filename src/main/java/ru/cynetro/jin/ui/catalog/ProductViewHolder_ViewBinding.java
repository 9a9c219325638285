/*
 * Connects ProductViewHolder to its layout by finding each of its eleven views by id and assigning
 * it to the holder's fields. The constructor finds ten views as required, throwing if any is
 * missing, and the rating bar as optional, leaving it null when the layout has none. unbind nulls
 * every field and may run only once.
 */
package ru.cynetro.jin.ui.catalog;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.LabeledImageView;

import store.panda.client.R;

public class ProductViewHolder_ViewBinding<T extends ProductViewHolder> implements Unbinder {
    protected T target;

    /**
     * Called through ButterKnife.bind in the holder's constructor, before the strikethrough flag
     * is applied to the old-price view.
     */
    public ProductViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imageViewProductImage = Utils.findRequiredViewAsType(source, R.id.imageViewProductImage, "field 'imageViewProductImage'", ImageView.class);
        target.textViewProductPrice = Utils.findRequiredViewAsType(source, R.id.textViewProductPrice, "field 'textViewProductPrice'", TextView.class);
        target.textViewProductOldPrice = Utils.findRequiredViewAsType(source, R.id.textViewProductOldPrice, "field 'textViewProductOldPrice'", TextView.class);
        target.imageViewDiscountImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscountImage, "field 'imageViewDiscountImage'", LabeledImageView.class);
        target.imageButtonProductFavourite = Utils.findRequiredViewAsType(source, R.id.imageButtonProductFavourite, "field 'imageButtonProductFavourite'", ImageButton.class);
        // The promo background field is a plain View, so it is fetched without a type check.
        target.viewExpiredPromoBackground = Utils.findRequiredView(source, R.id.viewExpiredPromoBackground, "field 'viewExpiredPromoBackground'");
        target.textViewExpiredPromoTimer = Utils.findRequiredViewAsType(source, R.id.textViewExpiredPromoTimer, "field 'textViewExpiredPromoTimer'", TextView.class);
        target.textViewExpiredPromoTitle = Utils.findRequiredViewAsType(source, R.id.textViewExpiredPromoTitle, "field 'textViewExpiredPromoTitle'", TextView.class);
        target.textViewProductOrdersCount = Utils.findRequiredViewAsType(source, R.id.textViewProductOrdersCount, "field 'textViewProductOrdersCount'", TextView.class);
        target.textViewProductTitle = Utils.findRequiredViewAsType(source, R.id.textViewProductTitle, "field 'textViewProductTitle'", TextView.class);
        // The optional lookup is why bindRating checks the field for null before using it.
        target.appCompatRatingBarProductRating = Utils.findOptionalViewAsType(source, R.id.appCompatRatingBarProductRating, "field 'appCompatRatingBarProductRating'", AppCompatRatingBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewProductImage = null;
        target.textViewProductPrice = null;
        target.textViewProductOldPrice = null;
        target.imageViewDiscountImage = null;
        target.imageButtonProductFavourite = null;
        target.viewExpiredPromoBackground = null;
        target.textViewExpiredPromoTimer = null;
        target.textViewExpiredPromoTitle = null;
        target.textViewProductOrdersCount = null;
        target.textViewProductTitle = null;
        target.appCompatRatingBarProductRating = null;

        // Clearing the target releases the holder and makes further unbind calls fail.
        this.target = null;
    }
}
