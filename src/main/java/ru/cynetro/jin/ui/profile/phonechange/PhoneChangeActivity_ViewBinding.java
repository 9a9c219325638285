/*
 * Assigns the four @BindView fields of PhoneChangeActivity from the given root view and clears
 * them on unbind, using the target reference as the bound/unbound flag.
 */
package ru.cynetro.jin.ui.profile.phonechange;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PhoneChangeActivity_ViewBinding<T extends PhoneChangeActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind.
     */
    protected T target;

    public PhoneChangeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Field names differ from some ids: toolbarPhoneChange is bound to R.id.toolbar and
        // textInputLayoutPhone to R.id.textInputLayoutLogin.
        target.toolbarPhoneChange = Utils.b(source, R.id.toolbar, "field 'toolbarPhoneChange'", Toolbar.class);
        target.textInputLayoutPhone = Utils.b(source, R.id.textInputLayoutLogin, "field 'textInputLayoutPhone'", TextInputLayout.class);
        target.buttonEnterPhone = Utils.b(source, R.id.buttonEnterPhone, "field 'buttonEnterPhone'", Button.class);
        target.textViewCountryCode = Utils.b(source, R.id.textViewCountryCode, "field 'textViewCountryCode'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarPhoneChange = null;
        target.textInputLayoutPhone = null;
        target.buttonEnterPhone = null;
        target.textViewCountryCode = null;

        this.target = null;
    }
}
