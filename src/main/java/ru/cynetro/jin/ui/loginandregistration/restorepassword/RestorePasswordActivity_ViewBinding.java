/*
 * Connects the four view fields of RestorePasswordActivity to the views found under a source view,
 * and clears them again on unbind. The constructor fills the target's package-private fields by
 * id. unbind() nulls them along with its own reference, so a second unbind call fails.
 */
package ru.cynetro.jin.ui.loginandregistration.restorepassword;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * ViewBinding for {@link RestorePasswordActivity}.
 */
public class RestorePasswordActivity_ViewBinding<T extends RestorePasswordActivity> implements Unbinder {

    protected T target;

    public RestorePasswordActivity_ViewBinding(final T target, final View source) {
        this.target = target;

        // A missing view or one of the wrong type fails here at bind time, and the quoted field
        // description identifies which one.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The layout id is textInputLayoutLogin, although the field is textInputLayoutEmail. A
        // layout change must keep that id.
        target.textInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLogin, "field 'textInputLayoutEmail'", TextInputLayout.class);
        target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
        target.buttonSend = Utils.findRequiredViewAsType(source, R.id.buttonSend, "field 'buttonSend'", Button.class);
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // The target reference doubles as the bound flag, so unbinding twice throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.textInputLayoutEmail = null;
        target.editTextEmail = null;
        target.buttonSend = null;

        // Dropping the target reference lets this binding no longer hold the activity.
        this.target = null;
    }
}
