/*
 * Attaches BonusSocialGroupViewHolder to its layout: three text views and four social buttons are
 * looked up by id and stored in the holder, and unbind nulls all seven references.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BonusSocialGroupViewHolder_ViewBinding implements Unbinder {

    private BonusSocialGroupViewHolder target;

    public BonusSocialGroupViewHolder_ViewBinding(BonusSocialGroupViewHolder target, View source) {
        this.target = target;

        // The text views are cast to TextView, so a different widget type under these ids fails
        // when the holder is built.
        target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
        target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
        target.textViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'textViewBody'", TextView.class);
        // The buttons use findRequiredView with no cast, matching their plain View fields, so any
        // view type is accepted as long as the id exists. A missing id still throws.
        target.buttonBInfoSocialVK = Utils.findRequiredView(source, R.id.buttonBInfoSocialVK, "field 'buttonBInfoSocialVK'");
        target.buttonBInfoSocialFacebook = Utils.findRequiredView(source, R.id.buttonBInfoSocialFacebook, "field 'buttonBInfoSocialFacebook'");
        target.buttonBInfoSocialClassmates = Utils.findRequiredView(source, R.id.buttonBInfoSocialClassmates, "field 'buttonBInfoSocialClassmates'");
        target.buttonBInfoSocialInstagram = Utils.findRequiredView(source, R.id.buttonBInfoSocialInstagram, "field 'buttonBInfoSocialInstagram'");
    }

    @Override
    public void unbind() {
        BonusSocialGroupViewHolder target = this.target;
        // Clearing target before the fields means only the first unbind succeeds. The click
        // listeners set in bindItem stay on the buttons, because only the references are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewNumber = null;
        target.textViewHeader = null;
        target.textViewBody = null;
        target.buttonBInfoSocialVK = null;
        target.buttonBInfoSocialFacebook = null;
        target.buttonBInfoSocialClassmates = null;
        target.buttonBInfoSocialInstagram = null;
    }
}
