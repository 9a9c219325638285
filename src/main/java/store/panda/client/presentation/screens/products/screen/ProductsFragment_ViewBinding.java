/*
 * Links each view field of ProductsFragment to its view in the inflated layout by id, checking the
 * type, and returns an Unbinder that later clears those fields. ProductsFragment stores that
 * Unbinder when it binds in onCreateView and calls unbind from onDestroyView.
 */
package store.panda.client.presentation.screens.products.screen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;
import store.panda.client.presentation.views.pulltorefresh.PullToRefreshView;

public class ProductsFragment_ViewBinding implements Unbinder {
    private ProductsFragment target;

    public ProductsFragment_ViewBinding(ProductsFragment target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has
        // another type, so a layout missing any of these seven ids fails at bind time.
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.viewEmptyView = Utils.findRequiredViewAsType(source, R.id.viewEmptyView, "field 'viewEmptyView'", EmptyView.class);
        target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshView, "field 'pullToRefreshView'", PullToRefreshView.class);
        target.loadingStubView = Utils.findRequiredViewAsType(source, R.id.loadingStubView, "field 'loadingStubView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductsFragment target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field keeps the fragment from holding views after onDestroyView, so any use
        // of them after that point fails with a null reference.
        target.rootView = null;
        target.viewFlipper = null;
        target.recyclerView = null;
        target.buttonRetry = null;
        target.viewEmptyView = null;
        target.pullToRefreshView = null;
        target.loadingStubView = null;
    }
}
