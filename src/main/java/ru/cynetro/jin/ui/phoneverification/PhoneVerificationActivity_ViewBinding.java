/*
 * Fills the activity's five view fields from the given source view by id, typed as Toolbar,
 * TextView, Button and CodeInput, and clears them on unbind. Each lookup fails with the quoted
 * field name if its id is missing from the layout or the view has another class. Unbind drops the
 * target at the end, so a second call throws IllegalStateException.
 */
package ru.cynetro.jin.ui.phoneverification;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInput;

import store.panda.client.R;

public class PhoneVerificationActivity_ViewBinding<T extends PhoneVerificationActivity> implements Unbinder {
  protected T target;

  public PhoneVerificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewPhoneVerificationMessage = Utils.findRequiredViewAsType(source, R.id.textViewPhoneVerificationMessage, "field 'textViewPhoneVerificationMessage'", TextView.class);
    target.buttonPhoneVerificationRepeat = Utils.findRequiredViewAsType(source, R.id.buttonPhoneVerificationRepeat, "field 'buttonPhoneVerificationRepeat'", Button.class);
    target.textViewPhoneVerificationTimer = Utils.findRequiredViewAsType(source, R.id.textViewPhoneVerificationTimer, "field 'textViewPhoneVerificationTimer'", TextView.class);
    // The view with this id must be a CodeInput from the codeinputlib library, or the typed lookup
    // fails.
    target.viewCodeInput = Utils.findRequiredViewAsType(source, R.id.viewCodeInput, "field 'viewCodeInput'", CodeInput.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.textViewPhoneVerificationMessage = null;
    target.buttonPhoneVerificationRepeat = null;
    target.textViewPhoneVerificationTimer = null;
    target.viewCodeInput = null;

    this.target = null;
  }
}
