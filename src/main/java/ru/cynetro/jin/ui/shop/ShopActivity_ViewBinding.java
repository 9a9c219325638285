/*
 * Binds the views that ShopActivity declares with @BindView: the constructor looks each one up by
 * id in the source view and assigns it straight into the activity's fields, which is why those
 * fields cannot be private. unbind clears them all along with the target reference, so it can run
 * only once per binding.
 */
package ru.cynetro.jin.ui.shop;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  protected T target;

  public ShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is absent from the layout or the view has the wrong
    // type; the quoted field name is used in that error message.
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.coordinatorLayoutRootView, "field 'viewRoot'", ViewGroup.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views typed as plain View need no cast, so findRequiredView is used instead of
    // findRequiredViewAsType.
    target.viewBackground = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", ViewGroup.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    // The reviews-count field is bound to the textViewOrdersCount id, so the layout must keep that
    // id.
    target.textViewReviewsCount = Utils.findRequiredViewAsType(source, R.id.textViewOrdersCount, "field 'textViewReviewsCount'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.viewRatingPanel = Utils.findRequiredView(source, R.id.viewRatingPanel, "field 'viewRatingPanel'");
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.imageViewImage = Utils.findRequiredViewAsType(source, R.id.imageViewImage, "field 'imageViewImage'", ImageView.class);
    target.viewPagerCategories = Utils.findRequiredViewAsType(source, R.id.viewPagerCategories, "field 'viewPagerCategories'", ViewPager.class);
    target.tabLayoutCategories = Utils.findRequiredViewAsType(source, R.id.tabLayoutCategories, "field 'tabLayoutCategories'", TabLayout.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the view tree after unbinding.
    target.viewRoot = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.viewBackground = null;
    target.viewFlipper = null;
    target.layoutHeader = null;
    target.textViewName = null;
    target.textViewReviewsCount = null;
    target.ratingBar = null;
    target.viewRatingPanel = null;
    target.imageViewIcon = null;
    target.imageViewImage = null;
    target.viewPagerCategories = null;
    target.tabLayoutCategories = null;
    target.buttonRetry = null;

    this.target = null;
  }
}
