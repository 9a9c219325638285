/*
 * Connects ProductsFragment to its layout. The constructor finds the flipper, grid, retry button
 * and empty view by id, checks their types and assigns them to the fragment; each lookup throws if
 * its view is missing. unbind nulls all four fields and may run only once.
 */
package ru.cynetro.jin.ui.catalog;

import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class ProductsFragment_ViewBinding<T extends ProductsFragment> implements Unbinder {
    protected T target;

    /**
     * Runs inside ButterKnife.bind in onCreateView, before the empty view and retry button are
     * configured.
     */
    public ProductsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.viewEmptyView = Utils.findRequiredViewAsType(source, R.id.viewEmptyView, "field 'viewEmptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewFlipper = null;
        target.recyclerView = null;
        target.buttonRetry = null;
        target.viewEmptyView = null;

        this.target = null;
    }
}
