/*
 * Binds the five views of the phone-verification screen into the activity's fields and clears them
 * on unbind. Each lookup throws at once when the layout lacks the id or the view has another type,
 * so the layout must contain all five ids. unbind nulls the same fields and throws if called a
 * second time.
 */
package store.panda.client.presentation.screens.phoneverification;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  private PhoneVerificationActivity target;

  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target, View source) {
    // target is kept so unbind can clear its fields; setting it to null later marks the binding as
    // used up.
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewPhoneVerificationMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewPhoneVerificationMessage, "field 'textViewPhoneVerificationMessage'", TextView.class);
    target.buttonPhoneVerificationRepeat = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonPhoneVerificationRepeat, "field 'buttonPhoneVerificationRepeat'", Button.class);
    target.textViewPhoneVerificationTimer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewPhoneVerificationTimer, "field 'textViewPhoneVerificationTimer'", TextView.class);
    target.viewCodeInput = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewCodeInput, "field 'viewCodeInput'", EditText.class);
  }

  @Override
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // Checking before clearing makes a second unbind fail loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textViewPhoneVerificationMessage = null;
    target.buttonPhoneVerificationRepeat = null;
    target.textViewPhoneVerificationTimer = null;
    target.viewCodeInput = null;
  }
}
