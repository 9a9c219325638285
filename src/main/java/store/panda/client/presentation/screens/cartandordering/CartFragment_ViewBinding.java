/*
 * Connects a CartFragment's view fields to views in a given layout and disconnects them again. The
 * constructor looks up each view by resource id under the source view and assigns it to the
 * matching fragment field, casting to the stated type where one is given. unbind sets the same
 * eight fields back to null. The binding holds the target until the first unbind, so a binding can
 * be cleared only once.
 */
package store.panda.client.presentation.screens.cartandordering;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;
import store.panda.client.presentation.views.TotalsBottomView;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    // Each lookup is required; the quoted field name identifies which field failed when a view is
    // missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'",
        ViewFlipper.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout,
        "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
        EmptyRecyclerView.class);
    // The field is called emptyView, but its view comes from the viewEmptyCart id; the bottom view
    // and its container likewise use the bottomView and bottomViewContainer ids.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.viewEmptyCart, "field 'emptyView'",
        EmptyView.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'",
        Button.class);
    target.totalsBottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'totalsBottomView'",
        TotalsBottomView.class);
    // The container is kept as a plain View, so no type is checked here.
    target.totalsBottomViewContainer = Utils.findRequiredView(source, R.id.bottomViewContainer,
        "field 'totalsBottomViewContainer'");
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second call finds the target already cleared and throws instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewFlipper = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.buttonRetry = null;
    target.totalsBottomView = null;
    target.totalsBottomViewContainer = null;
  }
}
