/*
 * Looks up the button and the legal text of a LegalInfoActivity in the source view and nulls both
 * fields when unbound. The text view's id is text_legal_info while its field is textLegalInfo.
 */
package store.panda.client.presentation.screens.legalinfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Binds the two views of LegalInfoActivity marked with BindView.
 */
public class LegalInfoActivity_ViewBinding implements Unbinder {
  private LegalInfoActivity target;

  public LegalInfoActivity_ViewBinding(LegalInfoActivity target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.textLegalInfo = Utils.findRequiredViewAsType(source, R.id.text_legal_info, "field 'textLegalInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    LegalInfoActivity target = this.target;
    // Throwing on a second unbind keeps a cleared binding from being used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.textLegalInfo = null;
  }
}
