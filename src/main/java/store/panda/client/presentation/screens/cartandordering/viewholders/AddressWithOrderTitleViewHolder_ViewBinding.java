/*
 * Fills the holder's address text view from the inflated row and clears it again on unbind. The
 * lookup throws an exception naming the field if the layout lacks the id or the view is not a
 * TextView.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AddressWithOrderTitleViewHolder_ViewBinding implements Unbinder {
  private AddressWithOrderTitleViewHolder target;

  public AddressWithOrderTitleViewHolder_ViewBinding(AddressWithOrderTitleViewHolder target, View source) {
    this.target = target;

    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressWithOrderTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails on the check above instead
    // of clearing the fields twice.
    this.target = null;

    target.textViewAddress = null;
  }
}
