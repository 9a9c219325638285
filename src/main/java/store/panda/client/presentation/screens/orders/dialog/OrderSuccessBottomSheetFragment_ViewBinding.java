package store.panda.client.presentation.screens.orders.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Binds the fragment's close icon and close button from source. No click listeners are attached
 * here, so unbind() only nulls fields, and calling it twice throws IllegalStateException.
 */
public final class OrderSuccessBottomSheetFragment_ViewBinding implements Unbinder {
  private OrderSuccessBottomSheetFragment target;

  public OrderSuccessBottomSheetFragment_ViewBinding(OrderSuccessBottomSheetFragment target,
      View source) {
    this.target = target;

    target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.buttonClose, "field 'buttonClose'", Button.class);
  }

  @Override
  public void unbind() {
    OrderSuccessBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
    target.buttonClose = null;
  }
}
