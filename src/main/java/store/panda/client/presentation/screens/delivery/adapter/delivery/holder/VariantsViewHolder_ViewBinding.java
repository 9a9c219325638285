/*
 * Finds the variants card's list and title views by id and stores them in VariantsViewHolder's
 * fields; unbind clears them. It reads the same ids as the country card because both cards use one
 * layout.
 */
package store.panda.client.presentation.screens.delivery.adapter.delivery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class VariantsViewHolder_ViewBinding implements Unbinder {
    private VariantsViewHolder target;

    public VariantsViewHolder_ViewBinding(VariantsViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, so the binding
        // fails as it is built rather than later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        VariantsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call hits the check above and
        // throws.
        this.target = null;

        target.recyclerView = null;
        target.textView = null;
    }
}
