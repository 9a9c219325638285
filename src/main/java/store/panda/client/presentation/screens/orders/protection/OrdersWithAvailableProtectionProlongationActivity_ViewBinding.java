/*
 * Binds and unbinds the activity's toolbar: the constructor finds the view with id toolbar in the
 * given source view and stores it in the activity's field, and unbind() clears it.
 */
package store.panda.client.presentation.screens.orders.protection;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class OrdersWithAvailableProtectionProlongationActivity_ViewBinding implements Unbinder {
    private OrdersWithAvailableProtectionProlongationActivity target;

    @android.support.annotation.UiThread
    public OrdersWithAvailableProtectionProlongationActivity_ViewBinding(OrdersWithAvailableProtectionProlongationActivity target,
                                                                  View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrdersWithAvailableProtectionProlongationActivity target = this.target;
        // Calling unbind() twice throws, because the first call already dropped the reference to
        // the activity, so callers must release each binding exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
