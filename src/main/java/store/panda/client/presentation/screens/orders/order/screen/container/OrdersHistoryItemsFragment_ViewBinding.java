/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and clears them
 * again. ButterKnife.bind in onViewCreated yields this Unbinder, and onDestroyView calls unbind. A
 * missing id or a view of the wrong type makes the constructor throw, naming the field.
 */
package store.panda.client.presentation.screens.orders.order.screen.container;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyView;

public class OrdersHistoryItemsFragment_ViewBinding implements Unbinder {
    private OrdersHistoryItemsFragment target;

    public OrdersHistoryItemsFragment_ViewBinding(OrdersHistoryItemsFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to match the field's type; the quoted field
        // name appears in the error if it does not.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.viewPagerOrderItems = Utils.findRequiredViewAsType(source, R.id.viewPagerOrderItems, "field 'viewPagerOrderItems'", ViewPager.class);
        target.tabLayoutOrderItems = Utils.findRequiredViewAsType(source, R.id.tabLayoutOrderItems, "field 'tabLayoutOrderItems'", TabLayout.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.viewEmpty = Utils.findRequiredViewAsType(source,R.id.viewEmpty, "field 'viewEmpty'", EmptyView.class);
    }

    @Override
    public void unbind() {
        OrdersHistoryItemsFragment target = this.target;
        // Clearing target first turns a second unbind into an IllegalStateException, which is why
        // the fragment drops its Unbinder after use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.buttonRetry = null;
        target.viewPagerOrderItems = null;
        target.tabLayoutOrderItems = null;
        target.viewFlipper = null;
        target.viewEmpty = null;
    }
}
