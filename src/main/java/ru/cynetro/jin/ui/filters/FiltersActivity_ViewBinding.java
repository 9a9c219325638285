/*
 * Assigns the seven view fields of a FiltersActivity from its content view by resource id and
 * expected class, and nulls them in unbind. Unlike the holder binding, each field name here
 * matches its id. unbind can succeed only once: afterwards target is null and a further call
 * throws IllegalStateException.
 */
package ru.cynetro.jin.ui.filters;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;

import store.panda.client.R;

public class FiltersActivity_ViewBinding<T extends FiltersActivity> implements Unbinder {
  protected T target;

  public FiltersActivity_ViewBinding(T target, View source) {
    this.target = target;

    // viewRoot is the container FiltersActivity watches for a global layout before showing its
    // data child.
    target.viewRoot = butterknife.a.c_2.b(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
    target.toolbar = butterknife.a.c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipperFilters = butterknife.a.c_2.b(source, R.id.viewFlipperFilters, "field 'viewFlipperFilters'", ViewFlipper.class);
    target.buttonRetry = butterknife.a.c_2.b(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.textViewFiltersApply = butterknife.a.c_2.b(source, R.id.textViewFiltersApply, "field 'textViewFiltersApply'", TextView.class);
    target.tabLayout = butterknife.a.c_2.b(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = butterknife.a.c_2.b(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewRoot = null;
    target.toolbar = null;
    target.viewFlipperFilters = null;
    target.buttonRetry = null;
    target.textViewFiltersApply = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Releases the activity and marks the binding cleared for the check above.
    this.target = null;
  }
}
