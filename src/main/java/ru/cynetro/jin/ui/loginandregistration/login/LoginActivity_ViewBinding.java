/*
 * Binds the login screen's views into fields of a LoginActivity and clears them again. The
 * constructor resolves every view once from the given root and stores it on the target. unbind
 * later nulls those same fields and drops the target, so the two must run in that order and unbind
 * can succeed only once.
 */
package ru.cynetro.jin.ui.loginandregistration.login;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Typed on T so one binding serves LoginActivity and any subclass; the target field also serves as
 * the "still bound" flag that unbind checks.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view has another class, so a layout change shows up here at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textInputLayoutLogin = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLogin, "field 'textInputLayoutLogin'", TextInputLayout.class);
        target.editTextLogin = Utils.findRequiredViewAsType(source, R.id.editTextLogin, "field 'editTextLogin'", EditText.class);
        target.textViewCountryCode = Utils.findRequiredViewAsType(source, R.id.textViewCountryCode, "field 'textViewCountryCode'", TextView.class);
        // The field name and the id differ here: buttonLogin is filled from buttonLoginEnter.
        target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.buttonLoginEnter, "field 'buttonLogin'", Button.class);
        target.viewRootLogin = Utils.findRequiredViewAsType(source, R.id.viewRootLogin, "field 'viewRootLogin'", ViewGroup.class);
        target.buttonVKEnter = Utils.findRequiredViewAsType(source, R.id.buttonVKEnter, "field 'buttonVKEnter'", ImageButton.class);
        target.buttonFacebookEnter = Utils.findRequiredViewAsType(source, R.id.buttonFacebookEnter, "field 'buttonFacebookEnter'", ImageButton.class);
        target.buttonOdnoklassnikiEnter = Utils.findRequiredViewAsType(source, R.id.buttonOdnoklassnikiEnter, "field 'buttonOdnoklassnikiEnter'", ImageButton.class);
        target.buttonEmailEnter = Utils.findRequiredViewAsType(source, R.id.buttonEmailEnter, "field 'buttonEmailEnter'", ImageButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws rather than passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbar = null;
        target.textInputLayoutLogin = null;
        target.editTextLogin = null;
        target.textViewCountryCode = null;
        target.buttonLogin = null;
        target.viewRootLogin = null;
        target.buttonVKEnter = null;
        target.buttonFacebookEnter = null;
        target.buttonOdnoklassnikiEnter = null;
        target.buttonEmailEnter = null;

        this.target = null;
    }
}
