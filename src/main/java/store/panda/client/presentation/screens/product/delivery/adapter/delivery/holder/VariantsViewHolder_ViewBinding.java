/*
 * Fills the variant group holder's recycler and title fields from views found by id in its row,
 * and clears them on unbind. A missing id or a wrong view type makes the required lookup fail at
 * construction. Once unbound, target is null, so any further unbind throws IllegalStateException.
 */
package store.panda.client.presentation.screens.product.delivery.adapter.delivery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class VariantsViewHolder_ViewBinding implements Unbinder {
    private VariantsViewHolder target;

    public VariantsViewHolder_ViewBinding(VariantsViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        VariantsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.textView = null;
    }
}
