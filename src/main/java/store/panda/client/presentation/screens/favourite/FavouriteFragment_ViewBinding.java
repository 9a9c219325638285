/*
 * Binds a FavouriteFragment's view fields to the views under a given root and clears them again on
 * unbind, which may run only once per binding.
 */
package store.panda.client.presentation.screens.favourite;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyView;

public class FavouriteFragment_ViewBinding implements Unbinder {
  private FavouriteFragment target;

  /**
   * Each lookup is required and typed, so a layout missing one of these ids, or using an
   * incompatible view class for it, makes construction throw with a message naming the field.
   */
  public FavouriteFragment_ViewBinding(FavouriteFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerFavourite, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewFlipperFavorite = Utils.findRequiredViewAsType(source, R.id.viewFlipperFavorite, "field 'viewFlipperFavorite'", ViewFlipper.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.viewEmptyFavourite = Utils.findRequiredViewAsType(source, R.id.viewEmptyFavourite, "field 'viewEmptyFavourite'", EmptyView.class);
  }

  @Override
  public void unbind() {
    FavouriteFragment target = this.target;
    // A second unbind finds the target already cleared and throws; the fields reset below mirror
    // those set in the constructor.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewFlipperFavorite = null;
    target.buttonRetry = null;
    target.viewEmptyFavourite = null;
  }
}
