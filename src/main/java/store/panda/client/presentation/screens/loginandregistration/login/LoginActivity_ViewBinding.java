/*
 * Connects each view field of LoginActivity to the matching view in a layout, and disconnects them
 * again. The constructor looks up every field by resource id inside the given source view, and
 * unbind sets the same fields back to null so the activity no longer holds its views. Both lists
 * have to stay in step with the bound fields declared in LoginActivity.
 */
package store.panda.client.presentation.screens.loginandregistration.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Implements Unbinder, so callers release the views through unbind without knowing the individual
 * fields.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind call is detected.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the source or the view has
        // another type, naming the quoted field in its message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.textInputLayoutLogin = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLogin, "field 'textInputLayoutLogin'", TextInputLayout.class);
        target.editTextLogin = Utils.findRequiredViewAsType(source, R.id.editTextLogin, "field 'editTextLogin'", EditText.class);
        target.textViewCountryCode = Utils.findRequiredViewAsType(source, R.id.textViewCountryCode, "field 'textViewCountryCode'", TextView.class);
        target.textViewRegistration = Utils.findRequiredViewAsType(source, R.id.textViewRegistration, "field 'textViewRegistration'", TextView.class);
        // The field name and the id differ here: buttonLogin is bound to buttonLoginEnter.
        target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.buttonLoginEnter, "field 'buttonLogin'", Button.class);
        target.viewRootLogin = Utils.findRequiredViewAsType(source, R.id.viewRootLogin, "field 'viewRootLogin'", ViewGroup.class);
        target.buttonVKEnter = Utils.findRequiredViewAsType(source, R.id.buttonVKEnter, "field 'buttonVKEnter'", ImageButton.class);
        target.buttonOdnoklassnikiEnter = Utils.findRequiredViewAsType(source, R.id.buttonOdnoklassnikiEnter, "field 'buttonOdnoklassnikiEnter'", ImageButton.class);
        target.buttonFacebookEnter = Utils.findRequiredViewAsType(source, R.id.buttonFacebookEnter, "field 'buttonFacebookEnter'", ImageButton.class);
        target.buttonEmailEnter = Utils.findRequiredViewAsType(source, R.id.buttonEmailEnter, "field 'buttonEmailEnter'", ImageButton.class);
        target.buttonMailRuEnter = Utils.findRequiredViewAsType(source, R.id.buttonMailRuEnter, "field 'buttonMailRuEnter'", ImageButton.class);
        target.buttonGoogleEnter = Utils.findRequiredViewAsType(source, R.id.buttonGoogleEnter, "field 'buttonGoogleEnter'", ImageButton.class);
        target.buttonAdditionalNetworks = Utils.findRequiredViewAsType(source, R.id.buttonAdditionalNetworks, "field 'buttonAdditionalNetworks'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, because the target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.scrollView = null;
        target.textInputLayoutLogin = null;
        target.editTextLogin = null;
        target.textViewCountryCode = null;
        target.textViewRegistration = null;
        target.buttonLogin = null;
        target.viewRootLogin = null;
        target.buttonVKEnter = null;
        target.buttonOdnoklassnikiEnter = null;
        target.buttonFacebookEnter = null;
        target.buttonEmailEnter = null;
        target.buttonMailRuEnter = null;
        target.buttonGoogleEnter = null;
        target.buttonAdditionalNetworks = null;
    }
}
