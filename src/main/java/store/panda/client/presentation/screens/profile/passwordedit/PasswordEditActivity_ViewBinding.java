/*
 * Looks up each view of the password screen by id in the given root view and stores it in the
 * activity's matching field; unbind sets all those fields back to null. The constructor must run
 * after the layout is set, because each lookup expects its view to be present. unbind can succeed
 * only once for a given binding.
 */
package store.panda.client.presentation.screens.profile.passwordedit;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PasswordEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it, so a later unbind throws IllegalStateException.
   */
  private PasswordEditActivity target;

  public PasswordEditActivity_ViewBinding(PasswordEditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.textInputLayoutCurrentPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayoutCurrentPassword, "field 'textInputLayoutCurrentPassword'", TextInputLayout.class);
    target.editTextCurrentPassword = Utils.findRequiredViewAsType(source, R.id.editTextCurrentPassword, "field 'editTextCurrentPassword'", EditText.class);
    target.textInputLayoutNewPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayoutNewPassword, "field 'textInputLayoutNewPassword'", TextInputLayout.class);
    target.editTextNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextNewPassword, "field 'editTextNewPassword'", EditText.class);
    target.textInputLayoutNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.textInputLayoutNewPasswordConfirm, "field 'textInputLayoutNewPasswordConfirm'", TextInputLayout.class);
    target.editTextNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.editTextNewPasswordConfirm, "field 'editTextNewPasswordConfirm'", EditText.class);
    // After this line every bound view field of the activity is non-null, and onCreate relies on
    // that when it sets its listeners.
    target.buttonSave = Utils.findRequiredViewAsType(source, R.id.buttonSave, "field 'buttonSave'", Button.class);
  }

  @Override
  public void unbind() {
    PasswordEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means the binding no longer holds the activity
    // once unbind returns.
    this.target = null;

    // Drops the activity's references to its views; passwordEditPresenter and the other fields
    // that are not bound views are left alone.
    target.toolbar = null;
    target.scrollView = null;
    target.textInputLayoutCurrentPassword = null;
    target.editTextCurrentPassword = null;
    target.textInputLayoutNewPassword = null;
    target.editTextNewPassword = null;
    target.textInputLayoutNewPasswordConfirm = null;
    target.editTextNewPasswordConfirm = null;
    target.buttonSave = null;
  }
}
