/*
 * Attaches OrderHistoryFragment's six annotated view fields to views found in its layout, and
 * clears them again on unbind. The fragment keeps the Unbinder that ButterKnife.bind returns and
 * calls unbind in f; after that target is null, and any further unbind throws.
 */
package ru.cynetro.jin.ui.orders.order.screen.container;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class OrderHistoryFragment_ViewBinding<T extends OrderHistoryFragment>
        implements Unbinder {

    protected T target;

    public OrderHistoryFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // If any id is missing from the layout, or a view has the wrong class, the lookup throws
        // with the field name, so the layout must contain all six views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.viewPagerOrderItems = Utils.findRequiredViewAsType(source, R.id.viewPagerOrderItems, "field 'viewPagerOrderItems'", ViewPager.class);
        target.tabLayoutOrderItems =  Utils.findRequiredViewAsType(source, R.id.tabLayoutOrderItems, "field 'tabLayoutOrderItems'", TabLayout.class);

        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", EmptyView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, which would otherwise pass without notice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.buttonRetry = null;

        target.viewPagerOrderItems = null;
        target.tabLayoutOrderItems = null;

        target.viewFlipper = null;
        target.viewEmpty = null;

        // Clearing target is what makes a later unbind hit the guard above.
        this.target = null;
    }
}
