/*
 * Binds BonusPlainViewHolder's number, header and body text views by id, and clears all three on
 * unbind.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BonusPlainViewHolder_ViewBinding implements Unbinder {

    private BonusPlainViewHolder target;

    public BonusPlainViewHolder_ViewBinding(BonusPlainViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or is not a TextView, so a layout that lacks one
        // of these views fails when the holder is created.
        target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
        target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
        target.textViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'textViewBody'", TextView.class);
    }

    @Override
    public void unbind() {
        BonusPlainViewHolder target = this.target;
        // Once target is null, a repeated unbind throws IllegalStateException instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewNumber = null;
        target.textViewHeader = null;
        target.textViewBody = null;
    }
}
