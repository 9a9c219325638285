/*
 * Binds and clears the single time TextView of TimeViewHolder.
 */
package ru.cynetro.jin.ui.orders.order.view.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TimeViewHolder_ViewBinding<T extends TimeViewHolder> implements Unbinder {
    protected T target;


    public TimeViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    }


    @Override
    public void unbind() {
        T target = this.target;

        // A repeated unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewTime = null;

        this.target = null;
    }
}
