/*
 * Fills the four view fields of a CategoriesFragment from the inflated view by id, and clears them
 * again on unbind. Each lookup is given a description string naming its field.
 */
package ru.cynetro.jin.ui.catalog.categories;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;

import store.panda.client.R;

public class CategoriesFragment_ViewBinding<T extends CategoriesFragment> implements Unbinder {
    protected T target;

    public CategoriesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = butterknife.a.c_2.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.viewFlipper = butterknife.a.c_2.b(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.buttonRetry = butterknife.a.c_2.b(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.toolbar = butterknife.a.c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A binding can be cleared only once; a second unbind throws. Nulling target as well as
        // the fields leaves no references from this object to the fragment or its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.viewFlipper = null;
        target.buttonRetry = null;
        target.toolbar = null;

        this.target = null;
    }
}
