/*
 * Looks up the ProtectionView by id in the row view and stores it in
 * ProtectionProlongationViewHolder, throwing if the view is absent or of another type. unbind
 * clears the field and the target reference, so it may run only once; a second call throws
 * IllegalStateException.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.ProtectionView;

public class ProtectionProlongationViewHolder_ViewBinding implements Unbinder {

  private ProtectionProlongationViewHolder target;

  public ProtectionProlongationViewHolder_ViewBinding(ProtectionProlongationViewHolder target, View source) {
    this.target = target;

    target.protectionView = Utils.findRequiredViewAsType(source, R.id.protectionView, "field 'protectionView'",
        ProtectionView.class);
  }

  @Override
  public void unbind() {
    ProtectionProlongationViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.protectionView = null;
  }
}
