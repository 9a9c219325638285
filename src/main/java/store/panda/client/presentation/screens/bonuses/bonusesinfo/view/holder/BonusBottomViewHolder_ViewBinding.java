/*
 * Connects BonusBottomViewHolder to its layout: the constructor finds the required text view by id
 * and assigns it to the holder, and unbind clears that reference.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BonusBottomViewHolder_ViewBinding implements Unbinder {

    private BonusBottomViewHolder target;

    public BonusBottomViewHolder_ViewBinding(BonusBottomViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
        // layout mismatch fails as soon as the holder is built.
        target.textViewBInfoSystemInfo = Utils.findRequiredViewAsType(source, R.id.textViewBInfoSystemInfo, "field 'textViewBInfoSystemInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        BonusBottomViewHolder target = this.target;
        // Because target is cleared first, a second unbind fails fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewBInfoSystemInfo = null;
    }
}
