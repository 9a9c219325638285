/*
 * Fills the six view fields of AddressListActivity from the given layout root and clears them on
 * unbind. The constructor writes straight into the activity's fields; unbind nulls the same set
 * and then the target.
 */
package ru.cynetro.jin.ui.addresses.addresslist;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
    protected T target;

    public AddressListActivity_ViewBinding(T t, View view) {
        // These six assignments match the @BindView fields of AddressListActivity one for one, so
        // a new annotation there needs a line here and in unbind.
        this.target = t;
        t.toolbar = butterknife.a.c_2.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        t.viewFlipper = butterknife.a.c_2.b(view, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        t.viewEmptyAddresses = butterknife.a.c_2.b(view, R.id.viewEmptyAddresses, "field 'viewEmptyAddresses'", EmptyView.class);
        t.recyclerView = butterknife.a.c_2.b(view, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        t.fabAdd = butterknife.a.c_2.b(view, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
        t.buttonRetry = butterknife.a.c_2.b(view, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A second unbind finds target already null and throws, because the last step below clears
        // it.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbar = null;
        t.viewFlipper = null;
        t.viewEmptyAddresses = null;
        t.recyclerView = null;
        t.fabAdd = null;
        t.buttonRetry = null;
        this.target = null;
    }
}
