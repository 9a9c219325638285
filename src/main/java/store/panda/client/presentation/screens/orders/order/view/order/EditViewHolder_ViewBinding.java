/*
 * Binds the cancel-time text and the cancel and change-address buttons of an EditViewHolder row by
 * resource id, throwing if any of them is missing or has the wrong type. The binding keeps a
 * reference to the holder until unbind, which nulls all three fields and the target. Calling
 * unbind a second time throws IllegalStateException.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class EditViewHolder_ViewBinding implements Unbinder {
  private EditViewHolder target;

  public EditViewHolder_ViewBinding(EditViewHolder target, View source) {
    this.target = target;

    target.textViewCancelTime =
        Utils.findRequiredViewAsType(source, R.id.textViewCancelTime, "field 'textViewCancelTime'", TextView.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
    target.buttonChangeAddress =
        Utils.findRequiredViewAsType(source, R.id.buttonChangeAddress, "field 'buttonChangeAddress'", Button.class);
  }

  @Override
  public void unbind() {
    EditViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textViewCancelTime = null;
    target.buttonCancel = null;
    target.buttonChangeAddress = null;
  }
}
