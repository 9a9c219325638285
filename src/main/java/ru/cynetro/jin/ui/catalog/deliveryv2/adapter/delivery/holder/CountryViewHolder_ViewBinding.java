/*
 * Fills the holder's two view fields by looking up their R.id values inside the item view, and
 * clears them again on unbind; ButterKnife.bind creates this object and returns it as the
 * Unbinder.
 */
package ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CountryViewHolder_ViewBinding<T extends CountryViewHolder> implements Unbinder {

    protected T target;

    public CountryViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is not found or the view is not a RecyclerView, and the quoted text
        // names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.recyclerView = null;
        target.textView = null;

        this.target = null;
    }
}
