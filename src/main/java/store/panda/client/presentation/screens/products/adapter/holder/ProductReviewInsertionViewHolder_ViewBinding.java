/*
 * Binds the views of a product review insertion into its holder: the product block, image, rating,
 * order count, title and price, an image pager with its count, the review text, and the reviewer's
 * avatar, name and date. The constructor resolves all twelve views by id under the given root, and
 * unbind() sets the same twelve fields back to null. The binding must be constructed before
 * unbind() is called, and unbind() succeeds only once.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;
import store.panda.client.presentation.views.AvaView;

public final class ProductReviewInsertionViewHolder_ViewBinding implements Unbinder {
  /**
   * Refers to the holder between construction and unbind(); null afterwards.
   */
  private ProductReviewInsertionViewHolder target;

  public ProductReviewInsertionViewHolder_ViewBinding(ProductReviewInsertionViewHolder target,
      View source) {
    this.target = target;

    // A plain view lookup with no class check, so the product info block may be any view type, but
    // it must still exist.
    target.viewProductInfo = Utils.findRequiredView(source, R.id.viewProductInfo, "field 'viewProductInfo'");
    target.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.imageViewProduct, "field 'imageViewProduct'", ImageView.class);
    // The rating bar is required here, so a layout without it throws IllegalStateException while
    // the binding is constructed.
    target.ratingBarProductRating = Utils.findRequiredViewAsType(source, R.id.ratingBarProductRating, "field 'ratingBarProductRating'", MaterialRatingBar.class);
    target.textViewProductOrdersCount = Utils.findRequiredViewAsType(source, R.id.textViewProductOrdersCount, "field 'textViewProductOrdersCount'", TextView.class);
    target.textViewProductTitle = Utils.findRequiredViewAsType(source, R.id.textViewProductTitle, "field 'textViewProductTitle'", TextView.class);
    target.textViewReviewsPrice = Utils.findRequiredViewAsType(source, R.id.textViewReviewsPrice, "field 'textViewReviewsPrice'", TextView.class);
    // A view found under this id that is not a ViewPager also fails the required lookup with
    // IllegalStateException.
    target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.viewPagerImages, "field 'viewPagerImages'", ViewPager.class);
    target.textViewProductImagesCount = Utils.findRequiredViewAsType(source, R.id.textViewProductImagesCount, "field 'textViewProductImagesCount'", TextView.class);
    target.textViewReviewsDescription = Utils.findRequiredViewAsType(source, R.id.textViewReviewsDescription, "field 'textViewReviewsDescription'", TextView.class);
    // The avatar must be an AvaView; any other view class under this id makes the lookup throw.
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", AvaView.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUsername, "field 'textViewUsername'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductReviewInsertionViewHolder target = this.target;
    // A second unbind() throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; the two lists must stay in step when
    // views are added or removed.
    target.viewProductInfo = null;
    target.imageViewProduct = null;
    target.ratingBarProductRating = null;
    target.textViewProductOrdersCount = null;
    target.textViewProductTitle = null;
    target.textViewReviewsPrice = null;
    target.viewPagerImages = null;
    target.textViewProductImagesCount = null;
    target.textViewReviewsDescription = null;
    target.imageViewUser = null;
    target.textViewUsername = null;
    target.textViewDate = null;
  }
}
