/*
 * Binds CancelViewHolder's text and button fields and routes clicks on the button to its
 * onCancelClicked method; unbind undoes both.
 */
package ru.cynetro.jin.ui.orders.order.view.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CancelViewHolder_ViewBinding<T extends CancelViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still remove the click listener after the target's button field has been
     * nulled.
     */
    private View cancelButtonView;


    public CancelViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.textViewCancelTime = Utils.findRequiredViewAsType(source, R.id.textViewCancelTime, "field 'textViewCancelTime'", TextView.class);
        // The button is looked up once with findRequiredView because it serves both the field and
        // the click method; castView then checks that it is a Button.
        View view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onCancelClicked'");
        target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", Button.class);

        cancelButtonView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does
        // not send the cancel request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClicked();
            }
        });
    }


    @Override
    public void unbind() {
        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewCancelTime = null;
        target.buttonCancel = null;

        // Removing the listener drops the reference from the button back to the holder.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;

        this.target = null;
    }
}
