/*
 * Attaches five views of the shop holder from its item view. These are the shop layout, icon
 * image, title text, rating bar and review-count text. It clears all five on unbind.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;
import store.panda.client.presentation.views.VectorsSupportTextView;

public class ProductShopViewHolder_ViewBinding implements Unbinder {
    private ProductShopViewHolder viewHolder;

    public ProductShopViewHolder_ViewBinding(ProductShopViewHolder targetViewHolder, View source) {
        this.viewHolder = targetViewHolder;
        // layoutShop is a plain View, so only the presence of the id is checked.
        targetViewHolder.layoutShop = Utils.findRequiredView(source, R.id.layoutShop, "field 'layoutShop'");
        targetViewHolder.imageViewShop = Utils.findRequiredViewAsType(source, R.id.imageViewShop, "field 'imageViewShop'", ImageView.class);
        // The title must be a VectorsSupportTextView; a plain TextView at this id fails the type
        // check and throws.
        targetViewHolder.appCompatTextViewShopTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewShopTitle, "field 'appCompatTextViewShopTitle'", VectorsSupportTextView.class);
        // Requires the MaterialRatingBar class at this id, matching the field's declared type.
        targetViewHolder.appCompatRatingBarShopRating = Utils.findRequiredViewAsType(source, R.id.appCompatRatingBarShopRating, "field 'appCompatRatingBarShopRating'", MaterialRatingBar.class);
        // Every required lookup throws, naming the quoted field, if its id is missing or the view
        // type does not match.
        targetViewHolder.appCompatTextViewShopFeedbackCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewShopFeedbackCount, "field 'appCompatTextViewShopFeedbackCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ProductShopViewHolder targetViewHolder = this.viewHolder;
        if (targetViewHolder == null) {
            // A second unbind throws, because the first nulls viewHolder below before clearing the
            // fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        // Nulls every bound field so the holder no longer refers to the item's views.
        targetViewHolder.layoutShop = null;
        targetViewHolder.imageViewShop = null;
        targetViewHolder.appCompatTextViewShopTitle = null;
        targetViewHolder.appCompatRatingBarShopRating = null;
        targetViewHolder.appCompatTextViewShopFeedbackCount = null;
    }
}
