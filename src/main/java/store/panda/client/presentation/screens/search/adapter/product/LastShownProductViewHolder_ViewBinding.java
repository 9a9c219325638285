/*
 * Wires the holder's five view fields to views looked up by id in the row, and nulls them again on
 * unbind.
 */
package store.panda.client.presentation.screens.search.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.LabeledImageView;

public class LastShownProductViewHolder_ViewBinding implements Unbinder {
    private LastShownProductViewHolder target;

    public LastShownProductViewHolder_ViewBinding(LastShownProductViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type, so a layout mismatch fails here rather than later as a null.
        target.imageViewProductImage = Utils.findRequiredViewAsType(source, R.id.imageViewProductImage, "field 'imageViewProductImage'", ImageView.class);
        target.textViewProductPrice = Utils.findRequiredViewAsType(source, R.id.textViewProductPrice, "field 'textViewProductPrice'", TextView.class);
        target.textViewProductOldPrice = Utils.findRequiredViewAsType(source, R.id.textViewProductOldPrice, "field 'textViewProductOldPrice'", TextView.class);
        target.imageViewDiscountImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscountImage, "field 'imageViewDiscountImage'", LabeledImageView.class);
        target.textViewProductTitle = Utils.findRequiredViewAsType(source, R.id.textViewProductTitle, "field 'textViewProductTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        LastShownProductViewHolder target = this.target;
        // A second unbind throws instead of passing silently. target is cleared before the fields
        // so that a repeat call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewProductImage = null;
        target.textViewProductPrice = null;
        target.textViewProductOldPrice = null;
        target.imageViewDiscountImage = null;
        target.textViewProductTitle = null;
    }
}
