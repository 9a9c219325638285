/*
 * Assigns FavouriteFragment's six view fields from an inflated layout and clears them on unbind.
 * unbind nulls the fields and the target, and a second call throws IllegalStateException.
 */
package ru.cynetro.jin.ui.favourite;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class FavouriteFragment_ViewBinding<T extends FavouriteFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the field when its id is absent from source,
   * so the layout must hold all six views.
   */
  public FavouriteFragment_ViewBinding(T target, View source) {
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewFlipperFavorite = null;
    target.buttonRetry = null;
    target.viewEmptyFavourite = null;

    this.target = null;
  }
}
