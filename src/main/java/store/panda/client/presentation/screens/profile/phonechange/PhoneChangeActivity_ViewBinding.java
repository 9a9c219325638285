/*
 * ButterKnife binding for PhoneChangeActivity: the constructor looks up each of the five views in
 * the given root and assigns it to the matching activity field, and unbind clears those fields
 * again. findRequiredViewAsType fails when an id is missing or the view has the wrong type, and
 * its message names the field.
 */
package store.panda.client.presentation.screens.profile.phonechange;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PhoneChangeActivity_ViewBinding implements Unbinder {
  private PhoneChangeActivity target;

  public PhoneChangeActivity_ViewBinding(PhoneChangeActivity target, View source) {
    this.target = target;

    target.toolbarPhoneChange = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarPhoneChange'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.textInputLayoutPhone = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLogin, "field 'textInputLayoutPhone'", TextInputLayout.class);
    target.buttonEnterPhone = Utils.findRequiredViewAsType(source, R.id.buttonEnterPhone, "field 'buttonEnterPhone'", Button.class);
    target.textViewCountryCode = Utils.findRequiredViewAsType(source, R.id.textViewCountryCode, "field 'textViewCountryCode'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneChangeActivity target = this.target;
    // unbind may run only once: target is nulled first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.toolbarPhoneChange = null;
    target.scrollView = null;
    target.textInputLayoutPhone = null;
    target.buttonEnterPhone = null;
    target.textViewCountryCode = null;
  }
}
