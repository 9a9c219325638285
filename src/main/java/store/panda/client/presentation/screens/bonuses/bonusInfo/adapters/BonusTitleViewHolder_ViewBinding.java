/*
 * Binds the title text view of a bonus title row to its view holder; unbind() nulls it and may be
 * called only once.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class BonusTitleViewHolder_ViewBinding implements Unbinder {
  private BonusTitleViewHolder target;

  public BonusTitleViewHolder_ViewBinding(BonusTitleViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusTitleViewHolder target = this.target;
    // A null target means the binding was already cleared, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
  }
}
