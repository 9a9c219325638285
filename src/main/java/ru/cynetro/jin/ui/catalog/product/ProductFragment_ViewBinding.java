/*
 * Wires ProductFragment's eight @BindView fields to views looked up by id in the inflated layout,
 * and clears them again on unbind; ButterKnife.bind in onViewCreated returns an instance of it as
 * the fragment's Unbinder.
 */
package ru.cynetro.jin.ui.catalog.product;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
    protected T target;

    /**
     * Sets all eight fields during construction, so the fragment's views are usable as soon as
     * bind returns.
     */
    public ProductFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbarProduct = Utils.b(source, R.id.toolbarProduct, "field 'toolbarProduct'", Toolbar.class);
        target.viewProductToolbarShadow = Utils.findRequiredView(source, R.id.viewProductToolbarShadow, "field 'viewProductToolbarShadow'");
        target.recyclerViewProduct = Utils.b(source, R.id.recyclerViewProduct, "field 'recyclerViewProduct'", RecyclerView.class);
        target.productBottomView = Utils.b(source, R.id.productBottomView, "field 'productBottomView'", ProductBottomView.class);
        target.viewFlipper = Utils.b(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.buttonRetry = Utils.b(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.rootView = Utils.b(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
        target.viewTint = Utils.findRequiredView(source, R.id.viewTint, "field 'viewTint'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the fragment's references to the views; any later
        // dereference of them throws NullPointerException.
        target.toolbarProduct = null;
        target.viewProductToolbarShadow = null;
        target.recyclerViewProduct = null;
        target.productBottomView = null;
        target.viewFlipper = null;
        target.buttonRetry = null;
        target.rootView = null;
        target.viewTint = null;

        this.target = null;
    }
}
