/*
 * Assigns OrderViewHolder's five view fields from the row layout when ButterKnife.bind runs in the
 * holder's constructor, and clears them in unbind.
 */
package ru.cynetro.jin.ui.orders.order.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class OrderViewHolder_ViewBinding<T extends OrderViewHolder> implements Unbinder {
    protected T target;


    public OrderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every field is required: a missing id or a view of another type makes the lookup throw,
        // with the field named in the message.
        target.textViewOrderId = Utils.findRequiredViewAsType(source, R.id.textViewOrderId, "field 'textViewOrderId'", TextView.class);
        target.textViewOrderCount = Utils.findRequiredViewAsType(source, R.id.textViewOrderCount, "field 'textViewOrderCount'", TextView.class);
        target.textViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.textViewOrderPrice, "field 'textViewOrderPrice'", TextView.class);
        target.textViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.textViewOrderStatus, "field 'textViewOrderStatus'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }


    @Override
    public void unbind() {
        T target = this.target;

        // Calling unbind twice throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewOrderId = null;
        target.textViewOrderCount = null;
        target.textViewOrderPrice = null;
        target.textViewOrderStatus = null;
        target.imageView = null;

        this.target = null;
    }
}
