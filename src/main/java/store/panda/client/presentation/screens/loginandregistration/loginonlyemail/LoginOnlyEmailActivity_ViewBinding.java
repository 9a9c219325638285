/*
 * Butter Knife binding that looks up nine views of the email-only login layout by id, stores them
 * in the activity's fields and clears them on unbind. findRequiredViewAsType throws if a view is
 * missing or has a different type, naming the field in its message, so a layout mismatch shows up
 * when binding. Each binding can be unbound only once.
 */
package store.panda.client.presentation.screens.loginandregistration.loginonlyemail;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class LoginOnlyEmailActivity_ViewBinding implements Unbinder {
  private LoginOnlyEmailActivity target;

  public LoginOnlyEmailActivity_ViewBinding(LoginOnlyEmailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textInputLayoutLogin = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLogin, "field 'textInputLayoutLogin'", TextInputLayout.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayoutPassword, "field 'textInputLayoutPassword'", TextInputLayout.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    target.editTextLogin = Utils.findRequiredViewAsType(source, R.id.editTextLogin, "field 'editTextLogin'", EditText.class);
    // The buttonLogin field is bound to the buttonLoginEnter id, not to an id matching the field
    // name.
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.buttonLoginEnter, "field 'buttonLogin'", Button.class);
    target.viewRootLogin = Utils.findRequiredViewAsType(source, R.id.viewRootLogin, "field 'viewRootLogin'", ViewGroup.class);
    target.textViewForgotPassword = Utils.findRequiredViewAsType(source, R.id.textViewForgotPassword, "field 'textViewForgotPassword'", TextView.class);
    target.buttonRegister = Utils.findRequiredViewAsType(source, R.id.buttonRegister, "field 'buttonRegister'", Button.class);
  }

  @Override
  public void unbind() {
    LoginOnlyEmailActivity target = this.target;
    // Clearing target first means any later unbind on this object hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity no longer holds them after unbind.
    target.toolbar = null;
    target.textInputLayoutLogin = null;
    target.textInputLayoutPassword = null;
    target.editTextPassword = null;
    target.editTextLogin = null;
    target.buttonLogin = null;
    target.viewRootLogin = null;
    target.textViewForgotPassword = null;
    target.buttonRegister = null;
  }
}
