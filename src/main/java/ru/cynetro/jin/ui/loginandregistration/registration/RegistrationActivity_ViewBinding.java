/*
 * Fills the thirteen view fields of a RegistrationActivity from a root view and clears them again.
 * The constructor assigns each field the result of c_2.b for its resource id, with a label naming
 * that field. unbind sets the same fields to null and then drops the target.
 */
package ru.cynetro.jin.ui.loginandregistration.registration;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import store.panda.client.R;

public class RegistrationActivity_ViewBinding<T extends RegistrationActivity> implements Unbinder {

  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public RegistrationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageButtonPhoto =
        c_2.b(source, R.id.imageButtonPhoto, "field 'imageButtonPhoto'", ImageButton.class);
    target.textInputLayoutName =
        c_2.b(source, R.id.textInputLayoutName, "field 'textInputLayoutName'", TextInputLayout.class);
    target.textInputLayoutLastname = c_2.b(source, R.id.textInputLayoutLastname,
        "field 'textInputLayoutLastname'", TextInputLayout.class);
    target.textViewCountryCode = c_2.b(source, R.id.textViewCountryCode,
        "field 'textViewCountryCode'", TextView.class);
    // The phone field is filled from the view id textInputLayoutLogin, matching the binding
    // declared on the activity.
    target.textInputLayoutPhoneNum = c_2.b(source, R.id.textInputLayoutLogin,
        "field 'textInputLayoutPhoneNum'", TextInputLayout.class);
    target.textInputLayoutEmail =
        c_2.b(source, R.id.textInputLayoutEmail, "field 'textInputLayoutEmail'", TextInputLayout.class);
    target.textInputLayoutPass =
        c_2.b(source, R.id.textInputLayoutPass, "field 'textInputLayoutPass'", TextInputLayout.class);
    target.textInputLayoutCofirmPass = c_2.b(source, R.id.textInputLayoutCofirmPass,
        "field 'textInputLayoutCofirmPass'", TextInputLayout.class);
    target.buttonRegister =
        c_2.b(source, R.id.buttonRegister, "field 'buttonRegister'", Button.class);
    target.viewRootCreateProfile = c_2.b(source, R.id.viewRootCreateProfile,
        "field 'viewRootCreateProfile'", LinearLayout.class);
    target.layoutPhoto = c_2.b(source, R.id.layoutPhoto, "field 'layoutPhoto'", ViewGroup.class);
    target.imageViewBackground = c_2.b(source, R.id.imageViewBackground, "field 'imageViewBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.imageButtonPhoto = null;
    target.textInputLayoutName = null;
    target.textInputLayoutLastname = null;
    target.textViewCountryCode = null;
    target.textInputLayoutPhoneNum = null;
    target.textInputLayoutEmail = null;
    target.textInputLayoutPass = null;
    target.textInputLayoutCofirmPass = null;
    target.buttonRegister = null;
    target.viewRootCreateProfile = null;
    target.layoutPhoto = null;
    target.imageViewBackground = null;

    this.target = null;
  }
}
