/*
 * Looks up the confirm button by id in the row view and stores it in ConfirmViewHolder, throwing
 * if the layout lacks it or if it is not a PandaoSubmitButton. unbind clears the field and the
 * target once, and a second call throws IllegalStateException.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.PandaoSubmitButton;

public class ConfirmViewHolder_ViewBinding implements Unbinder {

  private ConfirmViewHolder target;

  public ConfirmViewHolder_ViewBinding(ConfirmViewHolder target, View source) {
    this.target = target;

    target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.buttonConfirm, "field 'buttonConfirm'",
        PandaoSubmitButton.class);
  }

  @Override
  public void unbind() {
    ConfirmViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.buttonConfirm = null;
  }
}
