/*
 * Binds DeliveryViewHolder's title, range and cost views by id. unbind clears them again and
 * throws IllegalStateException if it is called a second time.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.VectorsSupportTextView;

import store.panda.client.R;

public class DeliveryViewHolder_ViewBinding<T extends DeliveryViewHolder> implements Unbinder {
    protected T target;

    public DeliveryViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the view is missing or not of the given
        // type; the title view has to be a VectorsSupportTextView.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", VectorsSupportTextView.class);
        target.textViewRange = Utils.findRequiredViewAsType(source, R.id.textViewRange, "field 'textViewRange'", TextView.class);
        target.textViewCost = Utils.findRequiredViewAsType(source, R.id.textViewCost, "field 'textViewCost'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewTitle = null;
        target.textViewRange = null;
        target.textViewCost = null;

        this.target = null;
    }
}
