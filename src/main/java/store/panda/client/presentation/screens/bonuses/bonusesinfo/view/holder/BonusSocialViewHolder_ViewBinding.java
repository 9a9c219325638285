/*
 * Fills the view fields of a BonusSocialViewHolder by resource id and clears them again on unbind,
 * under ButterKnife's Unbinder contract. The constructor resolves all seven views at once, and
 * unbind may run only once per instance.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BonusSocialViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private BonusSocialViewHolder target;

    public BonusSocialViewHolder_ViewBinding(BonusSocialViewHolder target, View view) {
        this.target = target;

        // Each lookup is required. A missing view, or for the typed lookups a view of the wrong
        // class, fails here with an error naming the field given in the quoted text.
        target.textViewNumber = Utils.findRequiredViewAsType(view, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
        target.textViewHeader = Utils.findRequiredViewAsType(view, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
        target.textViewBody = Utils.findRequiredViewAsType(view, R.id.textViewBody, "field 'textViewBody'", TextView.class);
        target.buttonBInfoSocialVK = Utils.findRequiredView(view, R.id.buttonBInfoSocialVK, "field 'buttonBInfoSocialVK'");
        target.buttonBInfoSocialFacebook = Utils.findRequiredView(view, R.id.buttonBInfoSocialFacebook, "field 'buttonBInfoSocialFacebook'");
        target.buttonBInfoSocialClassmates = Utils.findRequiredView(view, R.id.buttonBInfoSocialClassmates, "field 'buttonBInfoSocialClassmates'");
        target.buttonBInfoSocialInstagram = Utils.findRequiredView(view, R.id.buttonBInfoSocialInstagram, "field 'buttonBInfoSocialInstagram'");
    }

    @Override
    public void unbind() {
        BonusSocialViewHolder target = this.target;
        // The target is read into a local and this.target is cleared before the fields, so a
        // second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the row's views be released even while the holder object
        // stays reachable.
        target.textViewNumber = null;
        target.textViewHeader = null;
        target.textViewBody = null;
        target.buttonBInfoSocialVK = null;
        target.buttonBInfoSocialFacebook = null;
        target.buttonBInfoSocialClassmates = null;
        target.buttonBInfoSocialInstagram = null;
    }
}
