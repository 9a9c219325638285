/*
 * Binds CartActivity.layoutContainer to the fragmentContainer view under the given View and clears
 * it on unbind. A missing or wrongly typed view throws at bind time, and a second unbind throws
 * because target is already null.
 */
package store.panda.client.presentation.screens.cartandordering;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CartActivity_ViewBinding implements Unbinder {
    private CartActivity target;

    public CartActivity_ViewBinding(CartActivity target, View view) {
        this.target = target;
        target.layoutContainer = Utils.findRequiredViewAsType(view, R.id.fragmentContainer, "field 'layoutContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layoutContainer = null;
    }
}
