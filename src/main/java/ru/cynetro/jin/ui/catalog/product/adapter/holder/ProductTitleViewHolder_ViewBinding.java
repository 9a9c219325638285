/*
 * Assigns ProductTitleViewHolder's eight views from the item view by id, checking the class of
 * each typed field; unbind clears all eight fields and then drops the reference to the holder.
 */
package ru.cynetro.jin.ui.catalog.product.adapter.holder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductTitleViewHolder_ViewBinding<T extends ProductTitleViewHolder> implements Unbinder {
  protected T target;

  public ProductTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The order of lookups does not matter, but each typed lookup throws when its id is missing
    // from the layout or the view has a different class. A layout change that renames or retypes a
    // view therefore fails as soon as the holder is created.
    target.appCompatRatingBarProductRating = Utils.findRequiredViewAsType(source, R.id.appCompatRatingBarProductRating, "field 'appCompatRatingBarProductRating'", RatingBar.class);
    target.appCompatTextViewProductRating = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductRating, "field 'appCompatTextViewProductRating'", TextView.class);
    target.appCompatTextViewProductTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductTitle, "field 'appCompatTextViewProductTitle'", TextView.class);
    target.viewPagerProductImage = Utils.findRequiredViewAsType(source, R.id.viewPagerProductImage, "field 'viewPagerProductImage'", ViewPager.class);
    target.textViewProductImagesCount = Utils.findRequiredViewAsType(source, R.id.textViewProductImagesCount, "field 'textViewProductImagesCount'", AppCompatTextView.class);
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", TextView.class);
    target.textViewDiscount = Utils.findRequiredViewAsType(source, R.id.textViewDiscount, "field 'textViewDiscount'", TextView.class);
    // viewReviewsPanel is fetched as a plain View, so only its presence is checked, not its type.
    target.viewReviewsPanel = Utils.findRequiredView(source, R.id.viewReviewsPanel, "field 'viewReviewsPanel'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target reference was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appCompatRatingBarProductRating = null;
    target.appCompatTextViewProductRating = null;
    target.appCompatTextViewProductTitle = null;
    target.viewPagerProductImage = null;
    target.textViewProductImagesCount = null;
    target.textViewTimer = null;
    target.textViewDiscount = null;
    target.viewReviewsPanel = null;

    // Clearing target last means a failure midway would leave it set, and unbind could then be
    // called again.
    this.target = null;
  }
}
