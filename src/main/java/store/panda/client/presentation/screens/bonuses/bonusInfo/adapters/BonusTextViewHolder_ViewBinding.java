/*
 * Binds the one text view of a bonus text row to its view holder; unbind() nulls it and may be
 * called only once.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class BonusTextViewHolder_ViewBinding implements Unbinder {
  private BonusTextViewHolder target;

  public BonusTextViewHolder_ViewBinding(BonusTextViewHolder target, View source) {
    this.target = target;

    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusTextViewHolder target = this.target;
    // A null target means the binding was already cleared, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewText = null;
  }
}
