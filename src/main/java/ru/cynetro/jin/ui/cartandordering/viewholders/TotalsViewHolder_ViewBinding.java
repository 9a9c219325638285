/*
 * Connects TotalsViewHolder to its layout. The constructor looks up each of the six views by id in
 * the given root, checks its type and stores it in the holder's fields; each lookup is required
 * and throws if the view is missing. unbind clears every field and may be called only once.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TotalsViewHolder_ViewBinding<T extends TotalsViewHolder> implements Unbinder {
    protected T target;

    /**
     * Runs when ButterKnife.bind is called in the holder's constructor, so all fields are set
     * before bind() reads them.
     */
    public TotalsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textViewTotals = Utils.findRequiredViewAsType(source, R.id.textViewTotals, "field 'textViewTotals'", TextView.class);
        target.textViewDeliveryTotals = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryTotals, "field 'textViewDeliveryTotals'", TextView.class);
        target.textViewGeneralTotals = Utils.findRequiredViewAsType(source, R.id.textViewGeneralTotals, "field 'textViewGeneralTotals'", TextView.class);
        target.textViewPointsTotals = Utils.findRequiredViewAsType(source, R.id.textViewPointsTotals, "field 'textViewPointsTotals'", TextView.class);
        target.textViewPointsReward = Utils.findRequiredViewAsType(source, R.id.textViewPointsReward, "field 'textViewPointsReward'", TextView.class);
        target.layoutPointsTotals = Utils.findRequiredViewAsType(source, R.id.layoutPointsTotals, "field 'layoutPointsTotals'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of the first unbind, so a second call fails fast instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewTotals = null;
        target.textViewDeliveryTotals = null;
        target.textViewGeneralTotals = null;
        target.textViewPointsTotals = null;
        target.textViewPointsReward = null;
        target.layoutPointsTotals = null;

        // Dropping the reference releases the holder and marks this binding as spent.
        this.target = null;
    }
}
