/*
 * Assigns OrdersFragment's five annotated view fields from the inflated layout and clears them
 * again. ButterKnife.bind(this, view) in OrdersFragment creates this binding, and the Unbinder it
 * returns is the one onDestroyView calls.
 */
package ru.cynetro.jin.ui.orders.order.screen.item;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class OrdersFragment_ViewBinding<T extends OrdersFragment> implements Unbinder {
    protected T target;

    public OrdersFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // expected type; the quoted text names the field in that error.
        target.viewFlipperOrders = Utils.findRequiredViewAsType(source, R.id.viewFlipperOrders, "field 'viewFlipperOrders'", ViewFlipper.class);
        target.recyclerViewOrders = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrders, "field 'recyclerViewOrders'", EmptyRecyclerView.class);
        target.viewEmptyOrders = Utils.findRequiredViewAsType(source, R.id.viewEmptyOrders, "field 'viewEmptyOrders'", EmptyView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected rather than ignored, because target was already cleared by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the fragment drop its views after onDestroyView while the
        // fragment object itself lives on.
        target.viewFlipperOrders = null;
        target.recyclerViewOrders = null;
        target.viewEmptyOrders = null;
        target.swipeRefresh = null;
        target.buttonRetry = null;

        this.target = null;
    }
}
