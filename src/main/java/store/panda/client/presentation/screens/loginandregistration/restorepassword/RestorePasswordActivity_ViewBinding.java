/*
 * ButterKnife binding for RestorePasswordActivity. The constructor looks up the toolbar, email
 * input layout, email field and send button in the given view and assigns them to the activity's
 * fields, failing if any required view is missing or of the wrong type. unbind() clears those
 * fields and can succeed only once.
 */
package store.panda.client.presentation.screens.loginandregistration.restorepassword;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class RestorePasswordActivity_ViewBinding implements Unbinder {
  private RestorePasswordActivity target;

  public RestorePasswordActivity_ViewBinding(RestorePasswordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout id is textInputLayoutLogin while the field is textInputLayoutEmail; the lookup
    // follows the id.
    target.textInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLogin, "field 'textInputLayoutEmail'", TextInputLayout.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.buttonSend, "field 'buttonSend'", Button.class);
  }

  @Override
  public void unbind() {
    RestorePasswordActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textInputLayoutEmail = null;
    target.editTextEmail = null;
    target.buttonSend = null;
  }
}
