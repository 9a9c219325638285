package store.panda.client.presentation.screens.orders.order.decline;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Uses the same R.id.checkBox as OrderDeclineViewHolder_ViewBinding, so both row layouts must
 * define that id. unbind() works only once.
 */
public final class SelectorDeclineViewHolder_ViewBinding implements Unbinder {
  private SelectorDeclineViewHolder target;

  public SelectorDeclineViewHolder_ViewBinding(SelectorDeclineViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SelectorDeclineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
