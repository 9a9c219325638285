/*
 * Looks up the root FrameLayout and the toolbar by id in the source view, assigns them to
 * InsertionProductsActivity's fields, and sets them back to null on unbind. A missing id or a
 * different view type makes the lookup fail.
 */
package store.panda.client.presentation.screens.insertionproducts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class InsertionProductsActivity_ViewBinding implements Unbinder {

    private InsertionProductsActivity target;

    @UiThread
    public InsertionProductsActivity_ViewBinding(InsertionProductsActivity target, View source) {
        this.target = target;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsertionProductsActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.toolbar = null;
    }
}
