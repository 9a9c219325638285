/*
 * Wires BonusInviteViewHolder to its layout by looking up its four required text views by id and
 * storing them in the holder's fields, and unbind releases them. Three of the ids differ from
 * their field names (textViewBIInvite... versus textViewBInfoInvite...), so a rename on either
 * side must keep each pair in step.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BonusInviteViewHolder_ViewBinding implements Unbinder {

    private BonusInviteViewHolder target;

    public BonusInviteViewHolder_ViewBinding(BonusInviteViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or the view is not a TextView, so
        // the failure surfaces when the holder is created and not later on bind.
        target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
        target.textViewBInfoInviteFriendInfo = Utils.findRequiredViewAsType(source, R.id.textViewBIInviteFriendInfo, "field 'textViewBInfoInviteFriendInfo'", TextView.class);
        target.textViewBInfoInviteFriendCode = Utils.findRequiredViewAsType(source, R.id.textViewBIInviteFriendCode, "field 'textViewBInfoInviteFriendCode'", TextView.class);
        target.textViewBInfoInviteFriendCopy = Utils.findRequiredViewAsType(source, R.id.textViewBIInviteFriendCopy, "field 'textViewBInfoInviteFriendCopy'", TextView.class);
    }

    @Override
    public void unbind() {
        BonusInviteViewHolder target = this.target;
        // Clearing target before the fields means only the first unbind succeeds, and any later
        // call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewNumber = null;
        target.textViewBInfoInviteFriendInfo = null;
        target.textViewBInfoInviteFriendCode = null;
        target.textViewBInfoInviteFriendCopy = null;
    }
}
