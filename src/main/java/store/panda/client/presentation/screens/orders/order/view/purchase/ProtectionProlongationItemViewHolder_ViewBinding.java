/*
 * Binds the view holder's header button from an inflated item view and releases it again: the
 * constructor looks up the buttonHeader view and casts it to ProductHeaderButton, and unbind()
 * clears that field.
 */
package store.panda.client.presentation.screens.orders.order.view.purchase;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public final class ProtectionProlongationItemViewHolder_ViewBinding implements Unbinder {
    private ProtectionProlongationItemViewHolder target;

    @android.support.annotation.UiThread
    public ProtectionProlongationItemViewHolder_ViewBinding(ProtectionProlongationItemViewHolder target, View source) {
        this.target = target;

        target.productHeaderButton = Utils.findRequiredViewAsType(source, R.id.buttonHeader, "field 'productHeaderButton'",
                ProductHeaderButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtectionProlongationItemViewHolder target = this.target;
        // A second unbind() fails here because the first call nulled target, so each binding can
        // be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productHeaderButton = null;
    }
}
