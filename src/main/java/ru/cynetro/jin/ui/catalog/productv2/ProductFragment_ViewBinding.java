/*
 * Wires the @BindView fields of a ProductFragment to views of its inflated layout and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type. The
 * lookup throws when the layout lacks an id, so a layout that drops one of these ids fails during
 * onViewCreated. unbind nulls every field and then its own target, so a second unbind throws
 * IllegalStateException; this is why the fragment discards its Unbinder after one call.
 */
package ru.cynetro.jin.ui.catalog.productv2;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
  protected T target;

  public ProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarProduct = Utils.findRequiredViewAsType(source, R.id.toolbarProduct, "field 'toolbarProduct'", Toolbar.class);
    // viewProductToolbarShadow and viewTint are plain View fields, so they are looked up without a
    // type cast.
    target.viewProductToolbarShadow = Utils.findRequiredView(source, R.id.viewProductToolbarShadow, "field 'viewProductToolbarShadow'");
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewProduct, "field 'recyclerViewProduct'", RecyclerView.class);
    target.productBottomView = Utils.findRequiredViewAsType(source, R.id.productBottomView, "field 'productBottomView'", ProductBottomView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.viewTint = Utils.findRequiredView(source, R.id.viewTint, "field 'viewTint'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarProduct = null;
    target.viewProductToolbarShadow = null;
    target.recyclerViewProduct = null;
    target.productBottomView = null;
    target.viewFlipper = null;
    target.buttonRetry = null;
    target.rootView = null;
    target.viewTint = null;

    this.target = null;
  }
}
