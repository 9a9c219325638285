/*
 * Looks up the recycler and title views by id in the group row and stores them on the holder;
 * unbind clears both fields and the target reference. The field textView is filled from the view
 * with id textViewTitle. A second unbind throws because target is already null.
 */
package store.panda.client.presentation.screens.product.delivery.adapter.delivery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CountryViewHolder_ViewBinding implements Unbinder {
    private CountryViewHolder target;

    public CountryViewHolder_ViewBinding(CountryViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.textView = null;
    }
}
