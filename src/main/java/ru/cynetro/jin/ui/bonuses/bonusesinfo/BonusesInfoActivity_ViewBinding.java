/*
 * Binds the views of the bonuses info layout into the fields of a BonusesInfoActivity, then clears
 * them again. The constructor looks up each view by its resource id inside the given root view and
 * stores it on the target. unbind nulls the same fields and drops the target reference. The
 * constructor must run first, and calling unbind a second time throws IllegalStateException
 * because target is null by then.
 */
package ru.cynetro.jin.ui.bonuses.bonusesinfo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BonusesInfoActivity_ViewBinding<T extends BonusesInfoActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null after unbind, and that null is what
     * marks the bindings as cleared.
     */
    protected T target;

    /**
     * Every lookup here is required. findRequiredViewAsType throws an exception naming the field
     * in the quoted string if the id is missing from view or the view is of another class. A
     * layout change that drops or retypes one of these ids therefore fails here, when the binding
     * is built, rather than later through a null field.
     */
    public BonusesInfoActivity_ViewBinding(T t, View view) {
        this.target = t;
        // The toolbar field is bound to the shared R.id.toolbar id rather than a screen-specific
        // one, so the toolbar in this layout must use that id.
        t.toolbarBonusesInfo = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbarBonusesInfo'", Toolbar.class);
        t.textViewBInfoRegistration = Utils.findRequiredViewAsType(view, R.id.textViewBInfoRegistration, "field 'textViewBInfoRegistration'", TextView.class);
        t.textViewBInfoRegistrationInfo = Utils.findRequiredViewAsType(view, R.id.textViewBInfoRegistrationInfo, "field 'textViewBInfoRegistrationInfo'", TextView.class);
        // bonusInfoSecond is looked up with findRequiredView and no class, so it is held as a
        // plain View and any view class is accepted at that id.
        t.bonusInfoSecond = Utils.findRequiredView(view, R.id.bonusInfoSecond, "field 'bonusInfoSecond'");
        // On this line and the next two, the resource ids use the textViewBI prefix while the
        // fields use textViewBInfo, so renaming a field leaves its id unchanged and the two must
        // be kept in step by hand.
        t.textViewBInfoInviteFriendCode = Utils.findRequiredViewAsType(view, R.id.textViewBIInviteFriendCode, "field 'textViewBInfoInviteFriendCode'", TextView.class);
        t.textViewBInfoInviteFriendCopy = Utils.findRequiredViewAsType(view, R.id.textViewBIInviteFriendCopy, "field 'textViewBInfoInviteFriendCopy'", TextView.class);
        t.textViewBInfoInviteFriendInfo = Utils.findRequiredViewAsType(view, R.id.textViewBIInviteFriendInfo, "field 'textViewBInfoInviteFriendInfo'", TextView.class);
        t.textViewBInfoSocialsInfo = Utils.findRequiredViewAsType(view, R.id.textViewBInfoSocialsInfo, "field 'textViewBInfoSocialsInfo'", TextView.class);
        t.buttonBInfoSocialVK = Utils.findRequiredViewAsType(view, R.id.buttonBInfoSocialVK, "field 'buttonBInfoSocialVK'", ImageButton.class);
        t.buttonBInfoSocialFacebook = Utils.findRequiredViewAsType(view, R.id.buttonBInfoSocialFacebook, "field 'buttonBInfoSocialFacebook'", ImageButton.class);
        t.buttonBInfoSocialClassmates = Utils.findRequiredViewAsType(view, R.id.buttonBInfoSocialClassmates, "field 'buttonBInfoSocialClassmates'", ImageButton.class);
        t.buttonBInfoSocialInstagram = Utils.findRequiredViewAsType(view, R.id.buttonBInfoSocialInstagram, "field 'buttonBInfoSocialInstagram'", ImageButton.class);
        t.textViewBInfoSocialsGroupInfo = Utils.findRequiredViewAsType(view, R.id.textViewBInfoSocialsGroupInfo, "field 'textViewBInfoSocialsGroupInfo'", TextView.class);
        t.buttonBInfoSocialsGroupVK = Utils.findRequiredViewAsType(view, R.id.buttonBInfoSocialsGroupVK, "field 'buttonBInfoSocialsGroupVK'", ImageButton.class);
        t.buttonBInfoSocialsGroupFacebook = Utils.findRequiredViewAsType(view, R.id.buttonBInfoSocialsGroupFacebook, "field 'buttonBInfoSocialsGroupFacebook'", ImageButton.class);
        t.buttonBInfoSocialsGroupClassmates = Utils.findRequiredViewAsType(view, R.id.buttonBInfoSocialsGroupClassmates, "field 'buttonBInfoSocialsGroupClassmates'", ImageButton.class);
        t.buttonBInfoSocialsGroupInstagram = Utils.findRequiredViewAsType(view, R.id.buttonBInfoSocialsGroupInstagram, "field 'buttonBInfoSocialsGroupInstagram'", ImageButton.class);
        t.buttonBInfoRating = Utils.findRequiredViewAsType(view, R.id.buttonBInfoRating, "field 'buttonBInfoRating'", Button.class);
        t.textViewBInfoReviewInfo = Utils.findRequiredViewAsType(view, R.id.textViewBInfoReviewInfo, "field 'textViewBInfoReviewInfo'", TextView.class);
        t.textViewBInfoSystemInfo = Utils.findRequiredViewAsType(view, R.id.textViewBInfoSystemInfo, "field 'textViewBInfoSystemInfo'", TextView.class);
        t.textViewBonusInfoThird = Utils.findRequiredViewAsType(view, R.id.textViewBonusInfoThird, "field 'textViewBonusInfoThird'", TextView.class);
        t.textViewBonusInfoFourth = Utils.findRequiredViewAsType(view, R.id.textViewBonusInfoFourth, "field 'textViewBonusInfoFourth'", TextView.class);
        t.textViewBonusInfoFifth = Utils.findRequiredViewAsType(view, R.id.textViewBonusInfoFifth, "field 'textViewBonusInfoFifth'", TextView.class);
        t.textViewBonusInfoSixth = Utils.findRequiredViewAsType(view, R.id.textViewBonusInfoSixth, "field 'textViewBonusInfoSixth'", TextView.class);
        t.textViewBonusInfoSeventh = Utils.findRequiredViewAsType(view, R.id.textViewBonusInfoSeventh, "field 'textViewBonusInfoSeventh'", TextView.class);
    }

    /**
     * Nulls every field that the constructor set, so the activity no longer holds references to
     * its views, and then clears target.
     */
    @Override
    public void unbind() {
        T t = this.target;
        // A null target means unbind has already run once; the exception makes a second call fail
        // loudly instead of doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbarBonusesInfo = null;
        t.textViewBInfoRegistration = null;
        t.textViewBInfoRegistrationInfo = null;
        t.bonusInfoSecond = null;
        t.textViewBInfoInviteFriendCode = null;
        t.textViewBInfoInviteFriendCopy = null;
        t.textViewBInfoInviteFriendInfo = null;
        t.textViewBInfoSocialsInfo = null;
        t.buttonBInfoSocialVK = null;
        t.buttonBInfoSocialFacebook = null;
        t.buttonBInfoSocialClassmates = null;
        t.buttonBInfoSocialInstagram = null;
        t.textViewBInfoSocialsGroupInfo = null;
        t.buttonBInfoSocialsGroupVK = null;
        t.buttonBInfoSocialsGroupFacebook = null;
        t.buttonBInfoSocialsGroupClassmates = null;
        t.buttonBInfoSocialsGroupInstagram = null;
        t.buttonBInfoRating = null;
        t.textViewBInfoReviewInfo = null;
        t.textViewBInfoSystemInfo = null;
        t.textViewBonusInfoThird = null;
        t.textViewBonusInfoFourth = null;
        t.textViewBonusInfoFifth = null;
        t.textViewBonusInfoSixth = null;
        t.textViewBonusInfoSeventh = null;
        // Clearing target last means any further call to unbind hits the check above.
        this.target = null;
    }
}
