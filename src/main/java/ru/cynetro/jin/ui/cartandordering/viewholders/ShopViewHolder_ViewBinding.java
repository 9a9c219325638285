/*
 * Binds ShopViewHolder's title and checkbox by id and clears both in unbind, which throws
 * IllegalStateException if called twice.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ShopViewHolder_ViewBinding<T extends ShopViewHolder> implements Unbinder {
    protected T target;

    public ShopViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing view, or one of another type, throws IllegalStateException with the quoted
        // field name in its message.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewTitle = null;
        target.checkBox = null;

        this.target = null;
    }
}
