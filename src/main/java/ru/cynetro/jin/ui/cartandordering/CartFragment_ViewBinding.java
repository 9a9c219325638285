/*
 * Connects a CartFragment's view fields to the views inside a given root view, and releases them
 * again. The constructor fills every field from the layout, and unbind sets them back to null.
 */
package ru.cynetro.jin.ui.cartandordering;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.TotalsBottomView;

import store.panda.client.R;

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once with an exception naming the field if its id is missing from source
   * or has the wrong type, so the layout must contain all seven ids.
   */
  public CartFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    // emptyView is looked up without a type check, so any View class under this id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.viewEmptyCart, "field 'emptyView'");
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.totalsBottomView = Utils.findRequiredViewAsType(source, R.id.totalsBottomView, "field 'totalsBottomView'", TotalsBottomView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once per binding; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.viewFlipper = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.buttonRetry = null;
    target.totalsBottomView = null;

    this.target = null;
  }
}
