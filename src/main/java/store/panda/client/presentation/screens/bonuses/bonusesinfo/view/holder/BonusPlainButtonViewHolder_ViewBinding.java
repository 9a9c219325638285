/*
 * Binds BonusPlainButtonViewHolder: it looks up the number text and the button, routes button
 * clicks to onButtonPressed, and on unbind removes that click listener and drops the references.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BonusPlainButtonViewHolder_ViewBinding implements Unbinder {

    private BonusPlainButtonViewHolder target;

    /**
     * Kept so unbind can detach the click listener, since the holder has no field for this button.
     */
    private View buttonView;

    public BonusPlainButtonViewHolder_ViewBinding(BonusPlainButtonViewHolder target, View source) {
        this.target = target;

        target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
        View view;
        // A missing buttonInfo id throws here, naming the onButtonPressed method it was meant for.
        buttonView = view = Utils.findRequiredView(source, R.id.buttonInfo, "method 'onButtonPressed'");
        // DebouncingOnClickListener ignores a click that comes while an earlier one is still
        // pending, so a quick double tap calls onButtonPressed only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPressed();
            }
        });
    }

    @Override
    public void unbind() {
        BonusPlainButtonViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewNumber = null;

        // The listener captures the holder, so removing it stops clicks from reaching the holder
        // after unbind.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
