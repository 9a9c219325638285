/*
 * Binds seven view fields of a BrandCatalogActivity to views looked up by id under a source View,
 * and clears them again on unbind. The constructor must run once the layout holding these ids has
 * been inflated. After that, unbind may be called once, and it leaves target null.
 */
package store.panda.client.presentation.screens.brands;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class BrandCatalogActivity_ViewBinding implements Unbinder {
  private BrandCatalogActivity target;

  public BrandCatalogActivity_ViewBinding(BrandCatalogActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field. A layout change therefore fails at bind time rather than at first use.
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.viewPagerMainCategories = Utils.findRequiredViewAsType(source, R.id.viewPagerMainCategories, "field 'viewPagerMainCategories'", ViewPager.class);
    target.tabLayoutMainCategories = Utils.findRequiredViewAsType(source, R.id.tabLayoutMainCategories, "field 'tabLayoutMainCategories'", TabLayout.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.appBarLayoutMainCatalog = Utils.findRequiredViewAsType(source, R.id.appBarLayoutMainCatalog, "field 'appBarLayoutMainCatalog'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    BrandCatalogActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.toolbar = null;
    target.viewFlipper = null;
    target.viewPagerMainCategories = null;
    target.tabLayoutMainCategories = null;
    target.buttonRetry = null;
    target.appBarLayoutMainCatalog = null;
  }
}
