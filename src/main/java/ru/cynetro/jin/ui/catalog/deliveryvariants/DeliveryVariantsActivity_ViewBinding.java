/*
 * Looks up the screen's list and toolbar in the content view by id and stores them on the
 * activity. unbind clears both fields and forgets the activity, and it throws if it is called a
 * second time.
 */
package ru.cynetro.jin.ui.catalog.deliveryvariants;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c_2;

import store.panda.client.R;

public class DeliveryVariantsActivity_ViewBinding<T extends DeliveryVariantsActivity> implements Unbinder {
    protected T target;

    public DeliveryVariantsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = c_2.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, because its last step clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.toolbar = null;

        this.target = null;
    }
}
