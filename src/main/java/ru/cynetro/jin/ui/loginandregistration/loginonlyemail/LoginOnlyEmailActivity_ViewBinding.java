/*
 * Binds the email-only sign-in screen's views into a LoginOnlyEmailActivity and clears them again.
 * The constructor fills each field from the root view, and unbind sets the same fields back to
 * null, then drops the target so later calls fail.
 */
package ru.cynetro.jin.ui.loginandregistration.loginonlyemail;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class LoginOnlyEmailActivity_ViewBinding<T extends LoginOnlyEmailActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup throws if its id is missing from source, and the typed lookups also throw when
     * the view has another class.
     */
    public LoginOnlyEmailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textInputLayoutLogin = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLogin, "field 'textInputLayoutLogin'", TextInputLayout.class);
        target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayoutPassword, "field 'textInputLayoutPassword'", TextInputLayout.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
        target.editTextLogin = Utils.findRequiredViewAsType(source, R.id.editTextLogin, "field 'editTextLogin'", EditText.class);
        target.imageViewHelpPassword = Utils.findRequiredViewAsType(source, R.id.imageViewHelpPassword, "field 'imageViewHelpPassword'", ImageView.class);
        // buttonLogin is filled from the id buttonLoginEnter; the names differ.
        target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.buttonLoginEnter, "field 'buttonLogin'", Button.class);
        target.viewRootLogin = Utils.findRequiredViewAsType(source, R.id.viewRootLogin, "field 'viewRootLogin'", ViewGroup.class);
        // layoutPassword is looked up as a plain View, so any view type is accepted for it.
        target.layoutPassword = Utils.findRequiredView(source, R.id.layoutPassword, "field 'layoutPassword'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbar = null;
        target.textInputLayoutLogin = null;
        target.textInputLayoutPassword = null;
        target.editTextPassword = null;
        target.editTextLogin = null;
        target.imageViewHelpPassword = null;
        target.buttonLogin = null;
        target.viewRootLogin = null;
        target.layoutPassword = null;

        this.target = null;
    }
}
