package store.panda.client.presentation.screens.orders.order.decline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView;

/**
 * Binds the close icon, slide view, list and timer text of the decline sheet. unbind() nulls all
 * four and throws IllegalStateException on a second call.
 */
public final class DeclineOrderBottomSheetFragment_ViewBinding implements Unbinder {
  private DeclineOrderBottomSheetFragment target;

  public DeclineOrderBottomSheetFragment_ViewBinding(DeclineOrderBottomSheetFragment target,
      View source) {
    this.target = target;

    // imageViewClose is read from R.id.viewClose, and slideToUnlockView from R.id.slideView.
    // Renaming those ids means changing these lines, not the field names.
    target.imageViewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'imageViewClose'", ImageView.class);
    target.slideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideToUnlockView'", SlideToUnlockView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    DeclineOrderBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewClose = null;
    target.slideToUnlockView = null;
    target.recyclerView = null;
    target.textViewTimer = null;
  }
}
