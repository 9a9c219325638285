/*
 * Looks up the five views of the shop card in the item layout, the clickable card layout, icon,
 * title, rating bar and review count, and stores them on the holder. unbind clears all of them and
 * then the target, so the holder no longer keeps those views.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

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

    // layoutShop is kept as a plain View, so findRequiredView needs no class argument. The other
    // four lookups pass a class so that each view comes back with its own type.
    target.layoutShop = Utils.findRequiredView(source, R.id.layoutShop, "field 'layoutShop'");
    target.imageViewShop = Utils.b(source, R.id.imageViewShop, "field 'imageViewShop'", ImageView.class);
    target.appCompatTextViewShopTitle = Utils.b(source, R.id.appCompatTextViewShopTitle, "field 'appCompatTextViewShopTitle'", AppCompatTextView.class);
    target.appCompatRatingBarShopRating = Utils.b(source, R.id.appCompatRatingBarShopRating, "field 'appCompatRatingBarShopRating'", AppCompatRatingBar.class);
    target.appCompatTextViewShopFeedbackCount = Utils.b(source, R.id.appCompatTextViewShopFeedbackCount, "field 'appCompatTextViewShopFeedbackCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutShop = null;
    target.imageViewShop = null;
    target.appCompatTextViewShopTitle = null;
    target.appCompatRatingBarShopRating = null;
    target.appCompatTextViewShopFeedbackCount = null;

    this.target = null;
  }
}
