/*
 * Connects the title holder's @BindView fields to views in its item layout and clears them again.
 * ButterKnife.bind(this, itemView) in the holder's constructor reaches this class by its name and
 * runs its constructor; unbind reverses that once.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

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

    // Each lookup throws when the layout lacks the id or the view is not of the given type; the
    // quoted text names the field in that message.
    target.appCompatRatingBarProductRating = Utils.findRequiredViewAsType(source, R.id.appCompatRatingBarProductRating, "field 'appCompatRatingBarProductRating'", RatingBar.class);
    target.appCompatTextViewProductRating = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductRating, "field 'appCompatTextViewProductRating'", TextView.class);
    target.appCompatTextViewProductTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductTitle, "field 'appCompatTextViewProductTitle'", TextView.class);
    target.viewPagerProductImage = Utils.findRequiredViewAsType(source, R.id.viewPagerProductImage, "field 'viewPagerProductImage'", ViewPager.class);
    target.textViewProductImagesCount = Utils.findRequiredViewAsType(source, R.id.textViewProductImagesCount, "field 'textViewProductImagesCount'", AppCompatTextView.class);
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", TextView.class);
    target.textViewDiscount = Utils.findRequiredViewAsType(source, R.id.textViewDiscount, "field 'textViewDiscount'", TextView.class);
    // A plain View, so no type is checked.
    target.viewReviewsPanel = Utils.findRequiredView(source, R.id.viewReviewsPanel, "field 'viewReviewsPanel'");
    // The field name differs from the id: appCompatTextViewProductOrders fills textViewOrderCount.
    target.textViewOrderCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewProductOrders, "field 'textViewOrderCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appCompatRatingBarProductRating = null;
    target.appCompatTextViewProductRating = null;
    target.appCompatTextViewProductTitle = null;
    target.viewPagerProductImage = null;
    target.textViewProductImagesCount = null;
    target.textViewTimer = null;
    target.textViewDiscount = null;
    target.viewReviewsPanel = null;
    target.textViewOrderCount = null;

    this.target = null;
  }
}
