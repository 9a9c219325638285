/*
 * Fills the activity's toolbar and recyclerView fields from views found under the source view, and
 * sets them to null on unbind, so this object holds no view references afterwards.
 */
package ru.cynetro.jin.ui.catalog.deliveryv2.screen;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DeliveryActivity_ViewBinding<T extends DeliveryActivity> implements Unbinder {

    protected T target;

    public DeliveryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is not found or the view has the wrong type, and the quoted field name
        // appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Unbinding twice fails here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbar = null;
        target.recyclerView = null;

        this.target = null;
    }
}
