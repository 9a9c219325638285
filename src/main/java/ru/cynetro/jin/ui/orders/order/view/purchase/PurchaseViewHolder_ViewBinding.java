/*
 * Finds the RecyclerView by id in the source view and assigns it to the holder's field, while
 * unbind clears that field and drops the stored target.
 */
package ru.cynetro.jin.ui.orders.order.view.purchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PurchaseViewHolder_ViewBinding<T extends PurchaseViewHolder> implements Unbinder {
    protected T target;

    public PurchaseViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // The target is nulled below on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
