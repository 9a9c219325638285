/*
 * Fills the fragment container and bottom bar fields of a MainActivity from a source view by
 * resource id, and nulls them on unbind.
 */
package ru.cynetro.jin.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import store.panda.client.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The bottom bar comes from id bottomBar even though the field is named bottomNavigation.
    target.viewTabFragmentsContainer = Utils.b(source, R.id.viewTabFragmentsContainer, "field 'viewTabFragmentsContainer'", FrameLayout.class);
    target.bottomNavigation = Utils.b(source, R.id.bottomBar, "field 'bottomNavigation'", AHBottomNavigation.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTabFragmentsContainer = null;
    target.bottomNavigation = null;

    this.target = null;
  }
}
