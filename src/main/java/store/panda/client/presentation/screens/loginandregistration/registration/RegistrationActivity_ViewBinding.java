/*
 * Finds eleven views in the given source view by id and assigns them to the activity's fields.
 * unbind() sets every one of those fields back to null. Each lookup is required: a missing view or
 * a view of the wrong type fails with an error that names the field. Unbinding a second time
 * throws.
 */
package store.panda.client.presentation.screens.loginandregistration.registration;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind(), which is how a second unbind is detected.
     */
    private RegistrationActivity target;

    public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageButtonPhoto = Utils.findRequiredViewAsType(source, R.id.imageButtonPhoto, "field 'imageButtonPhoto'", ImageButton.class);
        target.textInputLayoutName = Utils.findRequiredViewAsType(source, R.id.textInputLayoutName, "field 'textInputLayoutName'", TextInputLayout.class);
        target.textInputLayoutLastname = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLastname, "field 'textInputLayoutLastname'", TextInputLayout.class);
        target.textViewCountryCode = Utils.findRequiredViewAsType(source, R.id.textViewCountryCode, "field 'textViewCountryCode'", TextView.class);
        // The phone field is found under the id textInputLayoutLogin, not under an id matching its
        // field name.
        target.textInputLayoutPhoneNum = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLogin, "field 'textInputLayoutPhoneNum'", TextInputLayout.class);
        target.buttonRegister = Utils.findRequiredViewAsType(source, R.id.buttonRegister, "field 'buttonRegister'", Button.class);
        target.viewRootCreateProfile = Utils.findRequiredViewAsType(source, R.id.viewRootCreateProfile, "field 'viewRootCreateProfile'", LinearLayout.class);
        target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layoutPhoto, "field 'layoutPhoto'", ViewGroup.class);
        target.imageViewBackground = Utils.findRequiredViewAsType(source, R.id.imageViewBackground, "field 'imageViewBackground'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        RegistrationActivity target = this.target;
        // After the first unbind the target is null, so a repeated call throws an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imageButtonPhoto = null;
        target.textInputLayoutName = null;
        target.textInputLayoutLastname = null;
        target.textViewCountryCode = null;
        target.textInputLayoutPhoneNum = null;
        target.buttonRegister = null;
        target.viewRootCreateProfile = null;
        target.layoutPhoto = null;
        target.imageViewBackground = null;
        target.scrollView = null;
    }
}
