/*
 * Looks up the fragment's seven views in its inflated layout by id and assigns them to the
 * fragment's fields. unbind nulls all seven and forgets the fragment. A binding can be released
 * only once, because a second unbind finds no target and throws.
 */
package ru.cynetro.jin.ui.catalog.mainpage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.tmall.ultraviewpager.UltraViewPager;

import store.panda.client.R;

public class MainCatalogFragment_ViewBinding<T extends MainCatalogFragment> implements Unbinder {

  /**
   * Cleared at the end of unbind; a null value signals a binding that has already been released.
   */
  protected T target;

  public MainCatalogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewRoot = c_2.b(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
    target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = c_2.b(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.viewPagerMainCategories = c_2.b(source, R.id.viewPagerMainCategories, "field 'viewPagerMainCategories'", ViewPager.class);
    target.tabLayoutMainCategories = c_2.b(source, R.id.tabLayoutMainCategories, "field 'tabLayoutMainCategories'", TabLayout.class);
    target.viewPagerPromos = c_2.b(source, R.id.viewPagerPromos, "field 'viewPagerPromos'", UltraViewPager.class);

    target.buttonRetry = c_2.b(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the fragment holding no references to the views of the released
    // layout.
    target.viewRoot = null;
    target.toolbar = null;
    target.viewFlipper = null;
    target.viewPagerMainCategories = null;
    target.tabLayoutMainCategories = null;
    target.viewPagerPromos = null;
    target.buttonRetry = null;

    this.target = null;
  }
}
