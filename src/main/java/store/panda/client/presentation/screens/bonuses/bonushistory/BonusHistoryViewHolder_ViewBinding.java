/*
 * Resolves the four views of a BonusHistoryViewHolder from its item view by resource id and clears
 * them on unbind, under ButterKnife's Unbinder contract.
 */
package store.panda.client.presentation.screens.bonuses.bonushistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BonusHistoryViewHolder_ViewBinding implements Unbinder {

    /**
     * Null after the first unbind, which is how a repeated unbind is detected.
     */
    private BonusHistoryViewHolder target;

    public BonusHistoryViewHolder_ViewBinding(BonusHistoryViewHolder target, View view) {
        this.target = target;

        // All four lookups are required and typed, so a missing view or one of another class fails
        // here with an error naming the field.
        target.imageViewBonusHistory = Utils.findRequiredViewAsType(view, R.id.imageViewBonusHistory, "field 'imageViewBonusHistory'", ImageView.class);
        target.textViewBonusHistoryTitle = Utils.findRequiredViewAsType(view, R.id.textViewBonusHistoryTitle, "field 'textViewBonusHistoryTitle'", TextView.class);
        target.textViewBonusHistoryTime = Utils.findRequiredViewAsType(view, R.id.textViewBonusHistoryTime, "field 'textViewBonusHistoryTime'", TextView.class);
        // The field textViewBonusHistoryBonusPlus is bound to the id textViewBonusHistoryBonus,
        // and any rename must keep this pairing.
        target.textViewBonusHistoryBonusPlus = Utils.findRequiredViewAsType(view, R.id.textViewBonusHistoryBonus, "field 'textViewBonusHistoryBonusPlus'", TextView.class);
    }

    @Override
    public void unbind() {
        BonusHistoryViewHolder target = this.target;
        // A second unbind throws IllegalStateException because the first one already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBonusHistory = null;
        target.textViewBonusHistoryTitle = null;
        target.textViewBonusHistoryTime = null;
        target.textViewBonusHistoryBonusPlus = null;
    }
}
