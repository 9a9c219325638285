/*
 * Binds the five views of a bonus history row into a BonusHistoryViewHolder by resource id, and
 * clears them again. The constructor looks each one up as a required view of the stated class and
 * throws an exception naming the field if the row layout lacks it. unbind nulls the five fields
 * and then target, and it throws IllegalStateException if called again after that.
 */
package ru.cynetro.jin.ui.bonuses.bonushistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BonusHistoryViewHolder_ViewBinding<T extends BonusHistoryViewHolder> implements Unbinder {
    /**
     * The view holder whose fields are filled; it becomes null once unbind has run.
     */
    protected T target;

    public BonusHistoryViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        t.imageViewBonusHistory = Utils.findRequiredViewAsType(view, R.id.imageViewBonusHistory, "field 'imageViewBonusHistory'", ImageView.class);
        t.textViewBonusHistoryTitle = Utils.findRequiredViewAsType(view, R.id.textViewBonusHistoryTitle, "field 'textViewBonusHistoryTitle'", TextView.class);
        t.textViewBonusHistoryTime = Utils.findRequiredViewAsType(view, R.id.textViewBonusHistoryTime, "field 'textViewBonusHistoryTime'", TextView.class);
        t.textViewBonusHistoryBonusPlus = Utils.findRequiredViewAsType(view, R.id.textViewBonusHistoryBonusPlus, "field 'textViewBonusHistoryBonusPlus'", TextView.class);
        t.textViewBonusHistoryBonusMinus = Utils.findRequiredViewAsType(view, R.id.textViewBonusHistoryBonusMinus, "field 'textViewBonusHistoryBonusMinus'", TextView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A null target means the fields were already cleared by an earlier unbind.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields releases the row's views from the holder before target itself is
        // dropped.
        t.imageViewBonusHistory = null;
        t.textViewBonusHistoryTitle = null;
        t.textViewBonusHistoryTime = null;
        t.textViewBonusHistoryBonusPlus = null;
        t.textViewBonusHistoryBonusMinus = null;
        this.target = null;
    }
}
