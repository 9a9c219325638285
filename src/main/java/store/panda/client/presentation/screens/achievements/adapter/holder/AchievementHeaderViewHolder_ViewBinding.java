/*
 * Connects the header holder to its layout: the constructor finds the required text view by id and
 * stores it in the holder's field, and unbind clears that field again.
 */
package store.panda.client.presentation.screens.achievements.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AchievementHeaderViewHolder_ViewBinding implements Unbinder {

    private AchievementHeaderViewHolder target;

    public AchievementHeaderViewHolder_ViewBinding(AchievementHeaderViewHolder target, View source) {
        this.target = target;

        target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'",
                TextView.class);
    }

    @Override
    public void unbind() {
        AchievementHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first makes a second unbind call fail at the null check above
        // instead of silently doing nothing.
        this.target = null;

        target.textViewHeader = null;
    }
}
