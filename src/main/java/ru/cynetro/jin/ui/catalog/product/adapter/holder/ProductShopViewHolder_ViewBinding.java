/*
 * Assigns ProductShopViewHolder's five shop views by their ids in the item view, checking the type
 * of each typed field; unbind clears all five fields and drops the reference to the holder.
 */
package ru.cynetro.jin.ui.catalog.product.adapter.holder;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductShopViewHolder_ViewBinding<T extends ProductShopViewHolder> implements Unbinder {
  protected T target;

  public ProductShopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // layoutShop is looked up as a plain View because the holder only needs it for clicks. The
    // other four lookups also check that the view has the declared class and throw on a mismatch.
    target.layoutShop = Utils.findRequiredView(source, R.id.layoutShop, "field 'layoutShop'");
    target.imageViewShop = Utils.findRequiredViewAsType(source, R.id.imageViewShop, "field 'imageViewShop'", ImageView.class);
    target.appCompatTextViewShopTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewShopTitle, "field 'appCompatTextViewShopTitle'", AppCompatTextView.class);
    target.appCompatRatingBarShopRating = Utils.findRequiredViewAsType(source, R.id.appCompatRatingBarShopRating, "field 'appCompatRatingBarShopRating'", AppCompatRatingBar.class);
    target.appCompatTextViewShopFeedbackCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextViewShopFeedbackCount, "field 'appCompatTextViewShopFeedbackCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call throws because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutShop = null;
    target.imageViewShop = null;
    target.appCompatTextViewShopTitle = null;
    target.appCompatRatingBarShopRating = null;
    target.appCompatTextViewShopFeedbackCount = null;

    // Dropping the reference lets the holder be collected even while this unbinder object is still
    // held.
    this.target = null;
  }
}
